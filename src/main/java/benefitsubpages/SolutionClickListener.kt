package benefitsubpages

import android.app.Activity
import android.view.View

/**
 * The specialised-support sub-page's click handler; [index] picks the action: 0 is the back arrow, which closes the
 * page; 1 to 6 are the solutions (breastfeeding, tutoring, mental health, college, family, tax), which open nothing
 * yet: their providers' addresses are in no file of the tree.
 */
class SolutionClickListener(private val activity: Activity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> activity.finish()
            in 1..6 -> Unit
            else -> throw IllegalArgumentException("No specialised support action $index")
        }
    }
}
