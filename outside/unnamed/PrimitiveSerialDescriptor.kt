/*
 * Describes a value with no inner structure. Because elementsCount is fixed at zero, every
 * per-element lookup raises an IllegalStateException, whatever the index or name. The name and
 * kind given at construction drive equality, hashing and the text form.
 */
package unnamed

// Descriptor of a primitive value: it has a name and a kind but no elements.
class PrimitiveSerialDescriptor(@JvmField val serialName: String, override val kind: PrimitiveKind) : SerialDescriptor {
    override val elementsCount: Int get() = 0
    override fun name(): String = serialName
    override val annotations: List<Annotation> get() = emptyList()
    override val isInline: Boolean get() = false
    override fun getElementName(index: Int): String = error("Primitive descriptor does not have elements")
    override fun getElementAnnotations(index: Int): List<Annotation> = error("Primitive descriptor does not have elements")
    override fun getElementDescriptor(index: Int): SerialDescriptor = error("Primitive descriptor does not have elements")
    override fun isElementOptional(index: Int): Boolean = error("Primitive descriptor does not have elements")
    override fun getElementIndex(name: String): Int = error("Primitive descriptor does not have elements")
    /**
     * Two descriptors match only when both name and kind agree; toString shows just the name, so
     * unequal descriptors can print alike.
     */
    override fun equals(other: Any?): Boolean = this === other || other is PrimitiveSerialDescriptor && serialName == other.serialName && kind == other.kind
    override fun hashCode(): Int = serialName.hashCode() + 31 * kind.hashCode()
    override fun toString(): String = "PrimitiveDescriptor($serialName)"
    override fun isNullable(): Boolean = false
}
