package reviewscreen

import android.view.View
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.date.ReimburseDateActivity
import com.drarivia.enterprisebenefits.features.reimburse.network.ReimbursePersonalNetworkActivity
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import com.drarivia.enterprisebenefits.features.reimburse.who.ReimburseWhoActivity

/**
 * The claim summary's edit rows, by [kind]: 0 who received care, 1 when, 2 the caregiver's details, 3 the receipts.
 * The who row opens the "who received care" screen on the claim, the when row the date screen (under the key it reads)
 * and the caregiver row the personal-network form, for editing; the receipt screen is not in the build yet, so its
 * row opens nothing.
 */
class ActionClickListener(private val activity: ReimburseReviewActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            activity.startActivity(
                android.content.Intent(activity, ReimburseWhoActivity::class.java)
                    .putExtra(ReimburseInputObject::class.qualifiedName, activity.inputObject)
            )
        }
        if (kind == 1) {
            activity.startActivity(
                android.content.Intent(activity, ReimburseDateActivity::class.java)
                    .putExtra(ReimburseInputObject::class.simpleName, activity.inputObject)
                    .putExtra("EDITING", true)
            )
        }
        if (kind == 2) {
            activity.startActivity(
                ReimbursePersonalNetworkActivity.newInstance(activity)
                    .putExtra(ReimburseInputObject::class.qualifiedName, activity.inputObject)
                    .putExtra("EDITING", true)
            )
        }
    }
}
