/*
 * A function object whose invoke does nothing and returns Unit.
 */
package app.attributes

object DefaultResultProvider : () -> Unit {
    override fun invoke() {

    }

}
