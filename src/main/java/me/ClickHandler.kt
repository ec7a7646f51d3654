package me

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.domain.models.reimburse.ReimburseChild
import com.drarivia.enterprisebenefits.features.reimburse.pet.network.ReimbursePetNetworkActivity
import ne.PetWhoAdapter

/**
 * The "which pet received care" screen's buttons, by [kind]: 0 back closes it; 1 the tap-to-update hint and 2 the
 * update link open nothing yet (the pet add and edit screens are not in the build); 3 continue gives the claim (the
 * one the screen was given, or a new one) the checked pets as who received care and opens the caregiver's details.
 */
class ClickHandler(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            3 -> {
                val adapter = activity.findViewById<RecyclerView>(R.id.recyclerview_who_received_care_reimburse).adapter as? PetWhoAdapter
                val pets = adapter?.selected().orEmpty().map { ReimburseChild(it.petId, "", it.name, "", it.name) }
                val key = ReimburseInputObject::class.qualifiedName.orEmpty()
                val claim = (IntentCompat.getParcelableExtra(activity.intent, key, ReimburseInputObject::class.java) ?: ReimburseInputObject())
                    .copy(childs = pets)
                activity.startActivity(Intent(activity, ReimbursePetNetworkActivity::class.java).putExtra(key, claim))
            }
        }
    }
}
