package collections.iteration

// The id selects which of the shared functions this instance performs.
internal class IteratorMapper(val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            // Throws ClassCastException unless the argument is an ElementIterable.
            0 -> (p1 as ElementIterable).iterator()
            1 -> p1
            else -> p1 == null
        }
    }

    companion object {
        val ITERATOR = IteratorMapper(0)
        val IDENTITY = IteratorMapper(1)
        val NULL_CHECK = IteratorMapper(2)
    }
}
