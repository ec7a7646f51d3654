package clicks

import android.view.View
import com.drarivia.search.view.activity.SearchRefineActivity

/** The search filter screen's clicks by kind: 25, its provider help, opens the help dialog. */
class ActivityClickListener(private val activity: SearchRefineActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 25) {
            android.app.AlertDialog.Builder(activity)
                .setMessage(activity.getString(com.drarivia.android.careview.R.string.search_refine_provider_help_text))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
