package me

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.EnterprisePetsResponse
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.domain.models.ReimbursePetModel
import com.drarivia.enterprisebenefits.domain.models.reimburse.ReimburseChild
import com.drarivia.enterprisebenefits.features.reimburse.pet.network.ReimbursePetNetworkActivity
import com.drarivia.enterprisebenefits.features.reimburse.pet.who.ReimbursePetWhoActivity
import com.drarivia.enterprisebenefits.features.reimburse.pet.who.add.ReimbursePetWhoAddActivity
import com.drarivia.enterprisebenefits.features.reimburse.pet.who.edit.ReimbursePetWhoEditActivity
import ne.PetWhoAdapter

/**
 * The "which pet received care" screen's buttons, by [kind]: 0 back closes it; 1 the tap-to-update hint (no pets yet)
 * opens the add-a-pet screen with the claim, and 2 the update link opens the edit screen with the member's pets as
 * loaded, each for a result (requests 1000 and 1001, which reload the list); 3 continue gives the claim (the one the
 * screen was given, or a new one) the checked pets as who received care and opens the caregiver's details.
 */
class ClickHandler(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview_who_received_care_reimburse)
        when (kind) {
            0 -> activity.finish()
            1 -> activity.startActivityForResult(
                Intent(activity, ReimbursePetWhoAddActivity::class.java).putExtra(
                    ReimburseInputObject::class.simpleName,
                    IntentCompat.getParcelableExtra(activity.intent, ReimburseInputObject::class.qualifiedName.orEmpty(), ReimburseInputObject::class.java)
                ),
                ReimbursePetWhoActivity.UPDATE_DETAILS_FIRST
            )
            2 -> activity.startActivityForResult(
                Intent(activity, ReimbursePetWhoEditActivity::class.java).putExtra(
                    EnterprisePetsResponse::class.simpleName,
                    EnterprisePetsResponse(ArrayList((list.adapter as? PetWhoAdapter)?.pets.orEmpty().map { ReimbursePetModel(it.petId.toString(), it.petType, it.name, false) }))
                ),
                ReimbursePetWhoActivity.UPDATE_DETAILS_FORCE
            )
            3 -> {
                val adapter = list.adapter as? PetWhoAdapter
                val pets = adapter?.selected().orEmpty().map { ReimburseChild(it.petId, "", it.name, "", it.name) }
                val key = ReimburseInputObject::class.qualifiedName.orEmpty()
                val claim = (IntentCompat.getParcelableExtra(activity.intent, key, ReimburseInputObject::class.java) ?: ReimburseInputObject())
                    .copy(childs = pets)
                activity.startActivity(Intent(activity, ReimbursePetNetworkActivity::class.java).putExtra(key, claim))
            }
        }
    }
}
