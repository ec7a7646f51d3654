package app.tabbar

import android.graphics.Typeface
import android.widget.TextView

/**
 * Sets the typeface of a TextView: bold for mode 0, the default typeface otherwise.
 */
class TypefaceSwitch(private val mode: Int) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        // Every mode other than 0 gives the default typeface, so NORMAL's 1 has no special
        // meaning.
        when (mode) {
            0 -> textView.typeface = Typeface.DEFAULT_BOLD
            else -> textView.typeface = Typeface.DEFAULT
        }
    }

    companion object {
        val BOLD = TypefaceSwitch(0)
        val NORMAL = TypefaceSwitch(1)
    }
}
