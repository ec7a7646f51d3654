package textlayout

/**
 * What a text layout was made from, as the selection adjusters read it: its text.
 */
class TextLayoutInput(@JvmField val text: String)
