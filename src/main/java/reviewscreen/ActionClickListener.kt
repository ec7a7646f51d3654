package reviewscreen

import android.view.View
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.network.ReimbursePersonalNetworkActivity
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity

/**
 * The claim summary's edit rows, by [kind]: 0 who received care, 1 when, 2 the caregiver's details, 3 the receipts.
 * The caregiver row opens the personal-network form on the claim, for editing; the who, when and receipt screens
 * are not in the build yet, so their rows open nothing.
 */
class ActionClickListener(private val activity: ReimburseReviewActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 2) {
            activity.startActivity(
                ReimbursePersonalNetworkActivity.newInstance(activity)
                    .putExtra(ReimburseInputObject::class.qualifiedName, activity.inputObject)
                    .putExtra("EDITING", true)
            )
        }
    }
}
