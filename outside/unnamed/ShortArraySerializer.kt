/*
 * Serializes ShortArray through an array-serializer base. Decoding fills a ShortArrayBuilder, and
 * encoding writes the array element by element. toBuilder seeds the builder with an existing
 * array, so decoded shorts are appended after its contents.
 */
package unnamed

class ShortArraySerializer(elementSerializer: KSerializer<Short>) :
    ArraySerializerBase(elementSerializer) {
    companion object {
        /**
         * This shared instance uses ShortSerializerObject as its element serializer.
         */
        @JvmField
        val shortArraySerializer = ShortArraySerializer(ShortSerializerObject)
    }

    override fun empty(): ShortArray = ShortArray(0)
    override fun getSize(content: Any?): Int = (content as ShortArray).size

    override fun readElement(decoder: Decoder2, index: Int, target: Any?) {
        val builder = target as ShortArrayBuilder
        val short = decoder.decodeShortElement(descriptor, index)
        builder.ensureCapacity()
        // position is the next free slot: it is used and then incremented. After n reads it equals
        // n plus any seeded length.
        builder.buffer[builder.position++] = short
    }

    override fun toBuilder(content: Any?): Any {
        val array = content as ShortArray
        val builder = ShortArrayBuilder()
        builder.buffer = array
        // Starting at the array's length makes new elements go after the existing ones. For
        // example, a 3-element array gives position 3.
        builder.position = array.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun writeContent(encoder: LifecycleOwners, content: Any?, size: Int) {
        val array = content as ShortArray
        // Only the first size elements are written, with index as the element position.
        for(index in 0 until size) {
            val element = array[index]
            encoder.encodeElement(descriptor, index)
            encoder.encodeShort(element)
        }
    }
}
