package reviewscreen

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.confirmation.ReimburseConfirmationActivity
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import resources.StringIds

/**
 * What the claim summary shows of its view model's values, by [kind]: 0 the claim was submitted (the confirmation
 * screen opens in its place), 2 loading (the confirm box is off while the claim is sent), 3 the claim's details (the
 * caregiver row shows the caregiver and the amount, the who row the children chosen), 4 the server's message (in a dialog; the box is cleared to try
 * again), 5 the receipts (their count on the receipts row).
 */
class ReviewStateObserver(private val activity: ReimburseReviewActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = activity.binding
        when (kind) {
            0 -> if (value == true) {
                activity.startActivity(Intent(activity, ReimburseConfirmationActivity::class.java))
                activity.finish()
            }
            2 -> binding.confirmCheckBox.isEnabled = value != true
            3 -> (value as? ReimburseInputObject)?.let { claim ->
                val name = claim.inHome?.careGiverName ?: claim.inCenter?.businessName.orEmpty()
                val rate = claim.inHome?.rate ?: claim.inCenter?.rate.orEmpty()
                binding.thirdAction.text = activity.getString(StringIds.reimburse_review_caregiver_details, name, rate)
                if (claim.childs.isNotEmpty()) {
                    binding.firstAction.text = activity.getString(
                        StringIds.reimburse_review_who_details, claim.childs.joinToString(", ") { it.displayName }
                    )
                }
            }
            4 -> if (value != null) {
                binding.confirmCheckBox.isChecked = false
                AlertDialog.Builder(activity).setMessage(value.toString()).setPositiveButton(android.R.string.ok, null).show()
            }
            5 -> (value as? List<*>)?.let {
                binding.fourthAction.text = activity.getString(StringIds.reimburse_review_receipts_count, it.size)
            }
        }
    }
}
