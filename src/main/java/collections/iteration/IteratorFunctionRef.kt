/*
 * Adapts an ElementIterable into a function that returns its iterator.
 */
package collections.iteration

internal object IteratorFunctionRef : (ElementIterable) -> Any {
    override operator fun invoke(p1: ElementIterable): Any = p1.iterator()
}
