package screens

import ad.RelationshipType
import android.view.View
import com.drarivia.enterprisebenefits.features.buc.EmergencyContactsActivity

/**
 * A relationship chosen on the emergency contacts screen, by kind: 0 the first contact's, 1 the second contact's,
 * 2 the member's own; a choice taken back leaves none.
 */
class BucChoiceListener(private val activity: EmergencyContactsActivity, private val kind: Int) : (String, Boolean, View) -> Unit {
    override fun invoke(id: String, selected: Boolean, view: View) {
        val relationship = if (selected) RelationshipType.values().firstOrNull { it.id == id } else null
        val viewModel = activity.viewModel
        when (kind) {
            0 -> viewModel.contact1.relationship = relationship
            1 -> viewModel.contact2.relationship = relationship
            else -> viewModel.selectedRelationship = relationship
        }
        BucForm.read(activity)
    }
}
