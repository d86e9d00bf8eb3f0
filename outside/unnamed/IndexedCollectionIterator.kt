/*
 * Walks an IndexedCollection or ArrayBackedSet by position, reading getAt, keyAt or the set's
 * elements array depending on kind. The cursor lives in index and size. next() advances index and
 * sets canRemove. remove() steps back one slot, removes there through the owner's removeElementAt,
 * shrinks size and clears canRemove, so each removal needs its own preceding next() call.
 */
package unnamed

class IndexedCollectionIterator : MutableIterator<Any?> {
    
    var kind: Int = 0
    /**
     * Set once from the owner's size at construction; afterwards only remove() changes it.
     */
    var size: Int = 0
    var index = 0
    var canRemove: Boolean = false
    var owner: Any? = null
    
    constructor(size: Int) {
        this.size = size
    }

    constructor(collection: IndexedCollection, kind: Int) : this(collection.size) {
        this.kind = kind
        owner = collection
    }

    /**
     * Any kind other than 0 or 1 sends next() and remove() to the ArrayBackedSet branch.
     */
    constructor(set: ArrayBackedSet) : this(set.size) {
        kind = 2
        owner = set
    }

    override fun hasNext(): Boolean = index < size

    override fun next(): Any? {
        if (hasNext()) {
            val position = index
            val element = when(kind) {
                0 -> (owner as IndexedCollection).getAt(position)
                1 -> (owner as IndexedCollection).keyAt(position)
                else -> (owner as ArrayBackedSet).elements[position]
            }
            index++
            canRemove = true
            return element
        } else {
            fail()
            return null
        }
    }

    override fun remove() {
        if (canRemove) {
            // Example: after next() returned position 3, index is 4; moving it back to 3 means
            // that position is read again by the following next(), and size drops by one to match.
            val position = index - 1
            index = position
            when (kind) {
                0, 1 -> (owner as IndexedCollection).removeElementAt(position)
                else -> (owner as ArrayBackedSet).removeElementAt(position)
            }
            size--
            canRemove = false
        } else {
            fail("Call next() before removing an element.")
        }
    }
}
