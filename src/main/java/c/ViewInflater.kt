package c

/**
 * Helpers that the compiler inlined into their callers (a static bucket): only the members the
 * callers use.
 */
object ViewInflater {

    /**
     * buildString(capacity) { append(text) }; message is the text of the inlined not-null check
     * on toString(), which never fails here.
     */
    @JvmStatic
    fun buildWithCapacity(capacity: Int, text: String, message: String): String =
        StringBuilder(capacity).append(text).toString()
}
