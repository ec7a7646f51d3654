package benefitsubpages

import android.app.Activity
import android.view.View

/**
 * The benefits sub-pages' click handler; [index] picks the action: 0 is the back arrow, which
 * closes the page.
 */
class BackClickListener(private val activity: Activity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> activity.finish()
            else -> throw IllegalArgumentException("No sub-page action $index")
        }
    }
}
