package w80

/** String helpers the dashboard cards call by these names. */
object StringExtensions {

    /** True when the text is there and holds part. */
    @JvmStatic
    fun containsString(text: String?, part: String): Boolean = text?.contains(part) == true
}
