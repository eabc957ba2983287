package app.util.sequence

/**
 * A sequence that returns the elements from the underlying [sequence],
 * skipping the first [count] elements.
 *
 * @param count The number of elements to drop from the beginning of the sequence.
 */
internal class DropSequence<T>(
        val sequence: d_2<T>,
        val count: Int
) : d_2<T>, c_2<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun a(index: Int): DropSequence<T> {
        val newCount = count + index
        // The sum overflowed Int, e.g. count Int.MAX_VALUE plus index 1. Nest instead of merging
        // so both drops still apply.
        if (newCount < 0) {
            // A negative index still fails the count check here.
            return DropSequence(this, index)
        }
        return DropSequence(sequence, newCount)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var left = count

        // Skipping is lazy and happens once. After left reaches 0 each call costs nothing. A
        // shorter source just ends with hasNext false.
        private fun drop(): Unit {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun next(): T {
            drop()
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            drop()
            return iterator.hasNext()
        }
    }
}
