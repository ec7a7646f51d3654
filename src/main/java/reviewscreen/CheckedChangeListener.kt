package reviewscreen

import android.widget.CompoundButton
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity

/**
 * A reimbursement screen's check box, by [kind]: 0 the claim summary's "I confirm these details are correct", whose
 * checking submits the claim.
 */
class CheckedChangeListener(private val activity: ReimburseReviewActivity, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind == 0 && isChecked) {
            activity.viewModel.confirmClaim()
        }
    }
}
