package le

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.pet.network.viewmodel.ReimbursePetNetworkViewModel
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity

/**
 * The pet-care caregiver screen's buttons, by [kind]: 0 back closes it; 1 the allowable reimbursements and 2 the plan's
 * exhibit open nothing (no file of the tree names their pages); 3 submit fills the claim (the one the screen was
 * given, or a new one) with the caregiver's details and opens its summary, as the personal-network screen does.
 */
class ClickHandler(private val activity: ComponentActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            3 -> {
                val key = ReimburseInputObject::class.qualifiedName.orEmpty()
                val claim = IntentCompat.getParcelableExtra(activity.intent, key, ReimburseInputObject::class.java) ?: ReimburseInputObject()
                claim.inCenter = ViewModelProvider(activity)[ReimbursePetNetworkViewModel::class.java].inCenterInput
                activity.startActivity(
                    Intent(activity, ReimburseReviewActivity::class.java).putExtra(key, claim).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                activity.finish()
            }
        }
    }
}
