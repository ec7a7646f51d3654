package callback

/**
 * A widget's value callback; kind picks which. Kind 13: the pill slider's selected item goes to
 * the listener the screen gave observeItemSelected (none given, nothing is called).
 */
class SelectionCallback(
    private val owner: Any?,
    private val kind: Int,
    private val listener: Any?
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            13 -> (listener as ((String?) -> Unit)?)?.invoke(value as String?)
            else -> throw IllegalStateException("kind $kind")
        }
    }
}
