package unnamed

import kotlin.jvm.functions.Function1

/**
 * An iterator for iterating over elements in a tree in a depth-first manner.
 * @param root The root iterator, i.e. the iterator of all the nodes at the root level.
 * @param childrenSelector A function that selects the children of a parent node. Supplies null
 * if the node has no children.
 */
class TreeFlatteningIterator<T>(root: Iterator<T>, @JvmField val childrenSelector:
Function1<T, Iterator<T>?>) : Iterator<T> {

    /**
     * Holds the parent iterators still waiting to resume, with the deepest one on top.
     */
    @JvmField
    val stack = ArrayList<Iterator<T>>()
    @JvmField
    var current: Iterator<T> = root

    /**
     * Correct only because next() never leaves current exhausted while an ancestor on the stack
     * still has elements.
     */
    override fun hasNext(): Boolean {
        return current.hasNext()
    }

    override fun next(): T {
        val nextNode = current.next()
        // The children are asked for right after their parent is returned, which gives pre-order:
        // each parent comes before its children.
        val childIterator = childrenSelector(nextNode)
        when {
            // keep track of the current iterator so that we can pick-up on the next sibling node
            // when we are done going deep into the children
            childIterator != null && childIterator.hasNext() -> {
                stack.add(current)
                current = childIterator
            }
            else -> {
                // current iterator exhausted and no deeper children found -
                // lets go all the way up to the nearest nested ancestor
                while (!current.hasNext() && stack.isNotEmpty()) {
                    // Pops until an iterator with elements remains or the stack is empty, skipping
                    // every level that ran out at the same moment.
                    val lastIndex = stack.lastIndex
                    current = stack[lastIndex]
                    stack.removeAt(lastIndex)
                }
            }
        }
        return nextNode
    }
}
