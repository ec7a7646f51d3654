package w80

/** kotlin.text's String?.equals(other, ignoreCase) under the short name the classic providers card calls. */
object n_2 {
    @JvmStatic
    fun R0(text: String?, other: String?, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)
}
