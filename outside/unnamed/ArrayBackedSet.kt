/*
 * Keeps set elements in two parallel arrays, where hashes[i] holds the hash code used for
 * values[i] and _size counts the filled front slots. add, contains and remove find an element
 * through ArraySetSupport.indexOf, which returns either a found index or the bitwise inverse of an
 * insertion point. add grows the arrays and shifts later slots right, while removeAt shifts them
 * left and may shrink the arrays. Several mutators check whether _size changed during the copy and
 * report a concurrent modification through Failures if it did.
 */
package unnamed

/**
 * Mutable set backed by an array of element hash codes and a parallel array of the elements.
 */
class ArrayBackedSet<E>(capacity: Int) : MutableSet<E> {
    /**
     * Number of live entries; only indices below it in hashes and values hold elements.
     */
    @JvmField
    var _size: Int = 0

    /**
     * Stored hash per slot; a null element is stored with hash 0, the same value add and contains
     * look it up with.
     */
    @JvmField
    var hashes: IntArray = LifecycleOwners.EMPTY_INTS

    @JvmField
    var values: Array<Any?> = LifecycleOwners.EMPTY_OBJECTS

    init {
        // A capacity of zero or less keeps the shared empty arrays, so the first add allocates 4
        // slots.
        if (capacity > 0) ArraySetSupport.allocArrays(this, capacity)
    }

    /**
     * The index must be below _size; later elements move down one slot, so indices after it shift
     * by one.
     */
    fun removeAt(index: Int): E {
        val oldSize = _size
        val oldValues = values
        @Suppress("UNCHECKED_CAST")
        val old = oldValues[index] as E
        // Removing the only element drops back to the shared empty arrays through clear instead of
        // keeping an empty allocation.
        if (oldSize <= 1) {
            // Now empty.
            clear()
            return old
        }
        val newSize = oldSize - 1
        val oldHashes = hashes
        // Example: 30 slots with 9 used gives 9 < 10, so the arrays shrink to 9 + 4 = 13 slots.
        // With 24 slots and 5 used, the new capacity is the minimum of 8.
        if (oldHashes.size > 8 && oldSize < oldHashes.size / 3) {
            // The arrays have more than 8 slots and less than 1/3 of them are used. Shrink
            // the arrays a bit and copy over the old data.
            val newCapacity = if (oldSize > 8) {
                oldSize + (oldSize shr 1)
            } else {
                8 // Our minimum size.
            }

            hashes = IntArray(newCapacity)
            values = arrayOfNulls(newCapacity)

            // Copies the prefix before index and then the suffix after it into the new arrays,
            // which skips the removed slot.
            if (index > 0) {
                oldHashes.copyInto(hashes, endIndex = index)
                oldValues.copyInto(values, endIndex = index)
            }
            if (index < newSize) {
                // Not the last element. Shift all elements left.
                oldHashes.copyInto(hashes, index, index + 1, oldSize)
                oldValues.copyInto(values, index, index + 1, oldSize)
            }
        } else {
            if (index < newSize) {
                // Not the last element. Shift all elements left.
                oldHashes.copyInto(oldHashes, index, index + 1, oldSize)
                values.copyInto(values, index, index + 1, oldSize)
            }
            // Clears the freed tail slot so the array no longer references the removed element.
            values[newSize] = null
        }
        if (oldSize == _size) {
            _size = newSize
            return old
        }
        // It is illegal to modify the underlying array of elements
        Failures.concurrentModification()
        @Suppress("UNCHECKED_CAST")
        return null as E
    }

    override val size: Int get() = _size

    /**
     * Returns false without change when indexOf finds the element; otherwise its inverted result
     * is the slot to insert at.
     */
    override fun add(element: E): Boolean {
        val oldSize = _size
        val index: Int
        val hash: Int
        if (element == null) {
            index = ArraySetSupport.indexOf(this, null, 0)
            hash = 0
        } else {
            hash = element.hashCode()
            index = ArraySetSupport.indexOf(this, element, hash)
        }
        if (index >= 0) {
            return false
        }
        val insertIndex = index.inv()
        val oldHashes = hashes
        // The arrays are full. They grow by half once 8 or more elements are held (12 becomes 18);
        // otherwise they grow to 4 when fewer than 4 are held, or to 8.
        if (oldSize >= oldHashes.size) {
            val newCapacity = if (oldSize >= 8) {
                (oldSize shr 1) + oldSize
            } else if (oldSize < 4) {
                4
            } else {
                8
            }
            val oldValues = values
            val newHashes = IntArray(newCapacity)
            hashes = newHashes
            values = arrayOfNulls(newCapacity)
            if (oldSize != _size) {
                Failures.concurrentModification()
                return false
            }
            if (newHashes.isNotEmpty()) {
                oldHashes.copyInto(newHashes, endIndex = oldHashes.size)
                oldValues.copyInto(values, endIndex = oldValues.size)
            }
        }
        if (insertIndex < oldSize) {
            // Shift the following elements right to make room.
            val currentHashes = hashes
            // Moves slots insertIndex until oldSize up by one, which frees insertIndex for the new
            // entry.
            currentHashes.copyInto(currentHashes, insertIndex + 1, insertIndex, oldSize)
            values.copyInto(values, insertIndex + 1, insertIndex, oldSize)
        }
        val currentSize = _size
        if (oldSize == currentSize && insertIndex < hashes.size) {
            hashes[insertIndex] = hash
            values[insertIndex] = element
            _size = currentSize + 1
            return true
        }
        Failures.concurrentModification()
        return false
    }

    /**
     * Reserves room for every incoming element up front, even if some are duplicates, then adds
     * them one by one. The result is true if any add changed the set.
     */
    override fun addAll(elements: Collection<E>): Boolean {
        val oldSize = _size
        val needed = elements.size + oldSize
        val oldHashes = hashes
        var changed = false
        if (oldHashes.size < needed) {
            val oldValues = values
            val newHashes = IntArray(needed)
            hashes = newHashes
            values = arrayOfNulls(needed)
            if (oldSize > 0) {
                oldHashes.copyInto(newHashes, endIndex = oldSize)
                oldValues.copyInto(values, endIndex = _size)
            }
        }
        if (_size == oldSize) {
            for (element in elements) {
                changed = changed or add(element)
            }
            return changed
        }
        Failures.concurrentModification()
        return false
    }

    override fun clear() {
        if (_size != 0) {
            hashes = LifecycleOwners.EMPTY_INTS
            values = LifecycleOwners.EMPTY_OBJECTS
            _size = 0
        }
        if (_size != 0) {
            // It is illegal to modify the underlying array of elements
            Failures.concurrentModification()
        }
    }

    override fun contains(element: E): Boolean =
        (if (element == null) ArraySetSupport.indexOf(this, null, 0) else ArraySetSupport.indexOf(this, element, element.hashCode())) >= 0

    override fun containsAll(elements: Collection<E>): Boolean {
        for (element in elements) {
            if (!contains(element)) {
                return false
            }
        }
        return true
    }

    /**
     * Equal only to another Set of the same size that contains every stored value. A
     * NullPointerException or ClassCastException thrown by the other set's contains counts as not
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is Set<*>) {
            if (_size != other.size) {
                return false
            }
            try {
                @Suppress("UNCHECKED_CAST")
                val otherSet = other as Set<Any?>
                for (i in 0 until _size) {
                    if (!otherSet.contains(values[i])) {
                        return false
                    }
                }
                return true
            } catch (e: NullPointerException) {
                return false
            } catch (e: ClassCastException) {
                return false
            }
        }
        return false
    }

    /**
     * Sums the stored element hash codes, with null counting as 0 and overflow wrapping, so the
     * result does not depend on element order.
     */
    override fun hashCode(): Int {
        val hashes = hashes
        var result = 0
        for (i in 0 until _size) {
            result += hashes[i]
        }
        return result
    }

    override fun isEmpty(): Boolean = _size <= 0

    override fun iterator(): MutableIterator<E> = IndexedCollectionIterator(this)

    override fun remove(element: E): Boolean {
        val index = if (element == null) ArraySetSupport.indexOf(this, null, 0) else ArraySetSupport.indexOf(this, element, element.hashCode())
        if (index >= 0) {
            removeAt(index)
            return true
        }
        return false
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        var changed = false
        for (element in elements) {
            changed = changed or remove(element)
        }
        return changed
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        var changed = false
        // Walks from the end so that removeAt only shifts slots that have already been checked.
        for (i in _size - 1 downTo 0) {
            if (values[i] !in elements) {
                removeAt(i)
                changed = true
            }
        }
        return changed
    }

    fun toArray(): Array<Any?> = values.copyOfRange(0, _size)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any?> toArray(array: Array<T>): Array<T> {
        val size = _size
        var result = array
        if (result.size < size) {
            result = java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<T>
        } else if (result.size > size) {
            result[size] = null as T
        }
        values.copyInto(result as Array<Any?>, 0, 0, _size)
        return result
    }

    override fun toString(): String {
        if (isEmpty()) return "{}"
        // Pre-sizes the buffer at an estimate of 14 characters per element.
        val buffer = StringBuilder(size * 14)
        buffer.append('{')
        for (i in 0 until size) {
            if (i > 0) buffer.append(", ")
            val element = values[i]
            // A set that contains itself prints a placeholder, which prevents toString from
            // recursing without end.
            if (element !== this) buffer.append(element) else buffer.append("(this Set)")
        }
        buffer.append('}')
        return buffer.toString()
    }
}
