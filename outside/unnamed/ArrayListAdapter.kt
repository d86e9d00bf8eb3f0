/*
 * Serializes arrays of any element type. Encoding reads the size and elements straight from the
 * array. Decoding gathers elements into an ArrayList builder, which toResult turns into an array
 * whose runtime component type is elementClass.
 */
package unnamed

import kotlin.reflect.KClass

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
        return (builder as ArrayList<*>).size
    }

    override fun collectionSize(collection: Any): Int {
        return (collection as Array<*>).size
    }

    override fun iterator(collection: Any): Iterator<Any?> {
        return (collection as Array<Any?>).iterator()
    }

    override fun toBuilder(collection: Any): Any {
        throw NullPointerException()
    }

    override fun toResult(builder: Any): Any {
        val list = builder as ArrayList<*>
        // The array is created reflectively, so its component type is elementClass. Its length
        // equals the list size, so toArray fills this array and returns it.
        val newArray = java.lang.reflect.Array.newInstance(elementClass.java, list.size)

        return list.toArray(newArray as Array<Any?>)
    }

    override fun setElement(index: Int, builder: Any, element: Any?) {
        (builder as ArrayList<Any?>).add(index, element)
    }

    override fun newBuilder(): Any {
        return ArrayList<Any?>()
    }
}
