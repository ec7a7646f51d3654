package benefitsubpages

import android.app.Activity
import android.view.View

/**
 * The articles sub-page's click handler; [index] picks the action: 0 is the back arrow, which closes the page; 1 to 11
 * are the article topics (education, pet, emotional, career, wellness, travel, finance, legal, parenting, house,
 * senior), which open nothing yet: the articles' addresses are in no file of the tree.
 */
class ArticleClickListener(private val activity: Activity, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> activity.finish()
            in 1..11 -> Unit
            else -> throw IllegalArgumentException("No articles action $index")
        }
    }
}
