/*
 * Joins the lines with newlines into styled text, giving each line its own bullet span; an empty
 * list gives empty text.
 */
package formatting

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan

/** Lays a list of lines out as bullets, one a line. */
object BulletFormatter {
    @JvmStatic
    fun format(lines: List<String>): CharSequence {
        val text = SpannableStringBuilder()
        lines.forEachIndexed { index, line ->
            val start = text.length
            text.append(line)
            if (index < lines.size - 1) text.append("\n")
            // The span runs from the line's start to the current end, so it covers the line plus
            // its trailing newline.
            text.setSpan(BulletSpan(16), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
