package cl

import android.app.Activity
import android.view.View

/** The Hoopla seeker job view's taps, by [kind]: 0 the toolbar's back arrow (as back), 1 the error's OK (closes the screen). */
class SafetyLinkClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            @Suppress("DEPRECATION")
            activity.onBackPressed()
        } else {
            activity.finish()
        }
    }
}
