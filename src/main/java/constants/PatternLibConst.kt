package constants

/** Fixed values of the pattern library's views. */
object PatternLibConst {
    /** Gap between a bulleted list's bullet and its text, in dp. */
    const val BULLETTED_LIST_DRAWABLE_PADDING_DIP = 8
}
