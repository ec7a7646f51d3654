package whoscreen

import android.content.Intent
import android.view.View
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildrenResponse
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.domain.models.reimburse.ReimburseChild
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import com.drarivia.enterprisebenefits.features.reimburse.who.ReimburseWhoActivity
import com.drarivia.enterprisebenefits.features.reimburse.who.add.ReimburseWhoAddActivity
import com.drarivia.enterprisebenefits.features.reimburse.who.edit.ReimburseWhoEditActivity

/**
 * The "who received care" screen's buttons, by [kind]: 0 back closes it; 1 "Add a child" opens the add-child screen
 * for a result (request 1000, which reloads the list), with the claim; 2 "Edit children" opens the edit screen for a result
 * (request 1001, which reloads the list) with the member's children as loaded; 3 continue gives the claim (the one the screen was given, or a
 * new one) the chosen children and opens its summary with them.
 */
class WhoClickListener(private val activity: ReimburseWhoActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.startActivityForResult(
                Intent(activity, ReimburseWhoAddActivity::class.java)
                    .putExtra("forResult", true)
                    .putExtra(ReimburseInputObject::class.qualifiedName, activity.inputObject),
                1000
            )
            2 -> activity.startActivityForResult(
                Intent(activity, ReimburseWhoEditActivity::class.java).putExtra(
                    EnterpriseChildrenResponse::class.qualifiedName,
                    EnterpriseChildrenResponse(ArrayList((activity.viewModel.recipients.value as? List<*>).orEmpty().filterIsInstance<EnterpriseChildObject>()))
                ),
                1001
            )
            3 -> {
                val children = activity.adapter?.selected().orEmpty().map {
                    ReimburseChild(it.id.toIntOrNull() ?: 0, it.childLegacyId, it.firstName, it.lastName, it.name)
                }
                val claim = (activity.inputObject ?: ReimburseInputObject()).copy(childs = children)
                activity.startActivity(
                    Intent(activity, ReimburseReviewActivity::class.java)
                        .putExtra(ReimburseInputObject::class.qualifiedName, claim)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                activity.finish()
            }
        }
    }
}
