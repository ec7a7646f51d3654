package styles

import android.widget.TextView

object TextStyles {
    /** Gives [view] the text look of [styleRes]. */
    @JvmStatic
    fun applyStyle(view: TextView, styleRes: Int) {
        view.setTextAppearance(styleRes)
    }
}
