package textlayout

import androidx.compose.ui.text.TextLayoutResult

/**
 * A laid-out text as the selection adjusters use it: the words and lines of a Compose text
 * layout, with word boundaries packed like TextRange.
 */
class TextLayout(private val result: TextLayoutResult) {
    @JvmField
    val input: TextLayoutInput = TextLayoutInput(result.layoutInput.text.text)

    fun wordBoundary(offset: Int): Long {
        val range = result.getWordBoundary(offset)
        return (range.start.toLong() shl 32) or (range.end.toLong() and 0xffffffffL)
    }

    fun lineForOffset(offset: Int): Int = result.getLineForOffset(offset)

    fun lineStart(line: Int): Int = result.getLineStart(line)

    fun lineEnd(line: Int, visibleEnd: Boolean): Int = result.getLineEnd(line, visibleEnd)
}
