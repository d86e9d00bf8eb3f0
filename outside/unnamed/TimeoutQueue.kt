package unnamed

/**
 * Binary min-heap of tasks ordered by their timeout. The root is stored at index 1 of
 * [heap], and [size] is the index of the last task.
 */
class TimeoutQueue {
    @JvmField
    var size: Int = 0

    @JvmField
    var heap: Array<TimeoutNode?>? = null

    fun siftUp(task: TimeoutNode, index: Int) {
        val heap = this.heap!!
        var i = index
        while (true) {
            val parentIndex = i shr 1
            // Index 1 is the root, so a parent index of 0 means the task has reached the top.
            if (parentIndex == 0) break
            val parent = heap[parentIndex]!!
            // Comparing the difference with 0 keeps the order right when timeouts wrap past
            // Long.MAX_VALUE, provided they lie within 2^63 of each other.
            if (0L.compareTo(task.timeoutNanos() - parent.timeoutNanos()) <= 0) break
            parent.index = i
            heap[i] = parent
            i = parentIndex
        }
        heap[i] = task
        task.index = i
    }

    fun removeTask(task: TimeoutNode) {
        var pos = task.index
        // An index of -1 marks a task that is not in the heap; removing it fails the requirement
        // below.
        if (pos != -1) {
            val heap = this.heap!!
            val lastIndex = this.size
            // The last task moves into the removed task's slot and is then sifted to restore heap
            // order.
            val last = heap[lastIndex]!!
            task.index = -1
            heap[lastIndex] = null
            this.size = lastIndex - 1
            if (task === last) {
                return
            }
            val compare = 0L.compareTo(last.timeoutNanos() - task.timeoutNanos())
            if (compare == 0) {
                heap[pos] = last
                last.index = pos
                return
            }
            if (compare < 0) {
                // The moved task is later than the removed one: sift it down the heap.
                while (true) {
                    val left = pos shl 1
                    val right = left + 1
                    val currentSize = this.size
                    var child: TimeoutNode
                    if (right <= currentSize) {
                        child = heap[left]!!
                        val rightChild = heap[right]!!
                        // When both children have equal timeouts, the right child is chosen.
                        if (0L.compareTo(rightChild.timeoutNanos() - child.timeoutNanos()) >= 0) {
                            child = rightChild
                        }
                    } else {
                        if (left > currentSize) break
                        child = heap[left]!!
                    }
                    // Stop once the earlier child is not earlier than the moved task.
                    if (0L.compareTo(child.timeoutNanos() - last.timeoutNanos()) <= 0) break
                    val childIndex = child.index
                    child.index = pos
                    heap[pos] = child
                    pos = childIndex
                }
                heap[pos] = last
                last.index = pos
                return
            }
            // The moved task is earlier than the removed one: sift it up the heap.
            siftUp(last, pos)
            return
        }
        Failures.requireFailed("Failed requirement.")
    }
}
