/*
 * Implements an immutable serial descriptor from the element data a builder collected. The
 * constructor copies names, child descriptors, annotations and optionality flags into arrays
 * indexed by element position, and builds a name-to-index map for lookups. The per-index getters
 * read those arrays directly, so an out-of-range index throws. Equality compares serial name, type
 * parameters, element count, and each element's serial name and kind; it does not compare element
 * names or annotations. The hash is computed lazily.
 */
package unnamed

class SerialDescriptorImpl(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: DescriptorBuilder2
) : SerialDescriptor, DescriptorMarker {
    override val annotations: List<Annotation> = builder.annotations
    /**
     * This hash set collapses duplicate names and does not keep order, unlike the names array.
     */
    private val elementNames: Set<String> = builder.elementNames.toHashSet()
    private val names = builder.elementNames.toTypedArray()
    private val elementDescriptors: Array<SerialDescriptor> = WindowUtils.toDescriptorArray(builder.elementDescriptors)
    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()
    private val elementOptional=builder.elementOptionality.toBooleanArray()
    /**
     * If a name appears twice, associate keeps the later index.
     */
    private val nameToIndex: Map<String, Int> = names.withIndex().associate { it.value to it.index }
    private val typeParameters: Array<SerialDescriptor> = WindowUtils.toDescriptorArray(typeParameters)
    private val hashLazy = lazy(DispatchingCallable(this, 27))

    override val isInline: Boolean = false
    override val isNullable: Boolean = false

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    // -3 marks a name that is not one of the elements
    override fun getElementIndex(name: String): Int = nameToIndex[name] ?: -3

    override fun getElementName(index: Int): String = names[index]

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    /**
     * The element counts must match before the loop runs, and && stops early otherwise, so the
     * loop only reads the other descriptor's elements at indexes it has.
     */
    override fun equals(other: Any?): Boolean = this === other || other is SerialDescriptorImpl &&
    serialName == other.serialName &&
    typeParameters.contentEquals(other.typeParameters) &&
    elementsCount == other.elementsCount &&
    (0 until elementsCount).all {
        elementDescriptors[it].serialName == other.getElementDescriptor(it).serialName &&
        elementDescriptors[it].kind == other.getElementDescriptor(it).kind
    }

    /**
     * The lazy value is computed once, on the first call, and then read as a Number.
     */
    override fun hashCode(): Int = (hashLazy.value as Number).toInt()

    override fun getElementNames(): Set<String> = elementNames

    /**
     * Joins the text produced for each index from 0 until elementsCount with ", " and wraps the
     * result in "serialName(" and ")".
     */
    override fun toString(): String = (0 until elementsCount)
    .joinToString(", ", "$serialName(", ")", transform = DispatchLambda1(this, 11) as (Int) -> CharSequence)
}
