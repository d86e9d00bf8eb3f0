package unnamed

import kotlin.reflect.KClass

/**
 * Here the collection is an `Array`, while it is being built it is an `ArrayList`.
 */
class ArrayListAdapter(
    @JvmField val elementClass: KClass<*>,
    elementSerializer: KSerializer<Any?>
) : CollectionSerializer(elementSerializer) {
    @JvmField
    val elementDesc = CollectionDescriptor(elementSerializer.descriptor, 0)

    override fun elementDesc(): SerialDescriptor {
        return elementDesc
    }

    override fun builderSize(builder: Any): Int {
        val listBuilder = builder as ArrayList<*>
        return listBuilder.size
    }

    override fun collectionSize(collection: Any): Int {
        val arr = collection as Array<*>
        return arr.size
    }

    override fun iterator(collection: Any): Iterator<Any?> {
        val arr = collection as Array<Any?>
        return arr.iterator()
    }

    override fun toBuilder(collection: Any): Any {
        throw NullPointerException()
    }

    override fun toResult(builder: Any): Any {
        val list = builder as ArrayList<*>
        val sizeOfArray = list.size
        // The array is created with the element class as its component type and the exact list
        // size, so `toArray` fills it in place. Example: 3 `String` elements give a `String[3]`.
        val newArray = java.lang.reflect.Array.newInstance(elementClass.java, sizeOfArray)

        val resultList = list.toArray(newArray as Array<Any?>)

        return resultList
    }

    /**
     * `add` inserts at the index, so indices must arrive in order from 0, and an index past the
     * current size throws.
     */
    override fun setElement(index: Int, builder: Any, element: Any?) {
        (builder as ArrayList<Any?>).add(index, element)
    }

    override fun newBuilder(): Any {
        return ArrayList<Any?>()
    }
}
