package al

import android.app.Activity
import android.view.View

/** Posted once the view is laid out (kind 8): the view takes the focus, as the opt-in page's phone input does. */
class ActionClickListener(private val view: View, private val kind: Int, private val activity: Activity) : Runnable {
    override fun run() {
        view.requestFocus()
    }
}
