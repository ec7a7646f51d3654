package benefitsubpages

import android.app.Activity
import android.view.View

/**
 * The benefits sub-pages' click handler; [index] picks the action: 0 is the back arrow, which
 * closes the page; 2 is the backup-care provider profile's back arrow, which goes back as the back key does.
 */
class BackClickListener(private val activity: Activity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> activity.finish()
            2 -> activity.onBackPressed()
            else -> throw IllegalArgumentException("No sub-page action $index")
        }
    }
}
