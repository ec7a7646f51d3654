/*
 * A shared no-op String action that ignores its argument.
 */
package app.capture

class IgnoreStringAction private constructor() : (String)->Unit {
    companion object {
        @JvmField
        val instance = IgnoreStringAction()
    }

    override fun invoke(it: String) {
    }
}
