package typescreen

import android.content.Intent
import android.view.View
import cd.CareType
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.network.ReimbursePersonalNetworkActivity
import com.drarivia.enterprisebenefits.features.reimburse.pet.who.ReimbursePetWhoActivity
import com.drarivia.enterprisebenefits.features.reimburse.type.ReimburseTypeActivity

/**
 * The claim type screen's choices, by [kind]: 0 in home, 1 at a center, 2 at a camp; each gives the screen's claim
 * that care type and opens the personal-network caregiver's details on it, where the type stays fixed. 3 pet care
 * opens which pet received care on the claim (the care types name no pet care, so the type stays as it is).
 */
class TypeClickListener(private val activity: ReimburseTypeActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val type = when (kind) {
            0 -> CareType.IN_HOME_CHILD
            1 -> CareType.IN_CENTER_CHILD
            2 -> CareType.CAMPS_CHILD
            else -> return activity.startActivity(
                Intent(activity, ReimbursePetWhoActivity::class.java)
                    .putExtra(ReimburseInputObject::class.qualifiedName, activity.inputObject)
            )
        }
        activity.inputObject.type = type
        activity.startActivity(
            Intent(activity, ReimbursePersonalNetworkActivity::class.java)
                .putExtra(ReimburseInputObject::class.qualifiedName, activity.inputObject)
        )
    }
}
