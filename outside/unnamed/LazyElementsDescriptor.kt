/*
 * Describes an enum-kind type whose element descriptors are built lazily on first request.
 * Equality, hashing and the text form come from the serial name and the element names.
 */
package unnamed

class LazyElementsDescriptor(name: String, elementsCount: Int) : BasicTypeDescriptor(name, null, elementsCount) {

    override val kind: DescriptorKind
        get() = BasicKind.ENUM

    @JvmField
    val childDescriptors: Lazy<*> = lazy(ElementDescriptorsInitializer(elementsCount, name, this))

    override fun getElementDescriptor(index: Int): TypeDescriptor = (childDescriptors.value as Array<TypeDescriptor>)[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeDescriptor) return false
        if (other.kind !== BasicKind.ENUM) return false
        if (serialName != other.serialName) return false
        // Element descriptors are not compared, so any enum-kind descriptor with the same serial
        // name and the same set of element names is equal, whatever its class.
        if (WindowUtils.nameSet(this) != WindowUtils.nameSet(other)) return false
        return true
    }

    override fun hashCode(): Int {
        val result = serialName.hashCode()
        var namesHash = 1
        val names = ElementNameIterator(this)
        while (names.hasNext()) {
            val element = names.next() as String?
            namesHash = namesHash * 31 + (element?.hashCode() ?: 0)
        }
        // With no element names, namesHash stays 1, so the result is serialName hash times 31 plus
        // 1.
        return result * 31 + namesHash
    }

    override fun toString(): String =
        ElementNameIterable(this).joinToString(", ", prefix = "$serialName(", postfix = ")")
}
