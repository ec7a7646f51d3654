package reviewscreen

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.sdk.careui.views.WebViewActivity
import je.ButtonClickListener

/**
 * A reimbursement screen's check box or link, by [kind]: 0 the claim summary's "I confirm these details are correct",
 * whose checking submits the claim; 1 the "who received care" screen's privacy policy link, which opens the policy
 * in the app's web view.
 */
class CheckedChangeListener(private val activity: Activity, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener, LinkEnabledTextView.OnTextLinkClickListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind == 0 && isChecked) {
            (activity as ReimburseReviewActivity).viewModel.confirmClaim()
        }
    }

    override fun onTextLinkClick(textView: View, clickedString: String) {
        if (kind == 1) {
            WebViewActivity.start(activity, ButtonClickListener.PRIVACY_POLICY_URL, clickedString, false)
        }
    }
}
