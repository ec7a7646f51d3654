package sk

import android.app.Activity
import com.drarivia.prematch.R

/**
 * Applies a screen's theme and lays it out, by kind. Kind 0: the post-a-job vertical step, in the given style, with
 * its care types and back arrow.
 */
class ThemeDelegate(val activity: Activity, val kind: Int) {
    fun apply(target: Activity, style: Int) {
        target.setTheme(style)
        target.setContentView(R.layout.paj_select_vertical_activity)
    }
}
