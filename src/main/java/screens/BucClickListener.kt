package screens

import android.view.View
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.features.buc.EmergencyContactsActivity
import com.drarivia.enterprisebenefits.features.buc.WebViewActivity

/** The emergency contacts screen's taps, by kind: 0 (back) leaves it, 1 (save) sends the form, 2 opens the help page. */
class BucClickListener(private val activity: EmergencyContactsActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                BucForm.read(activity)
                activity.viewModel.save()
            }
            else -> WebViewActivity.openLinkFromResource(activity, R.string.emergency_contacts_help_url)
        }
    }
}
