/*
 * Builds the action from the recipient step to the location step. The companion factory wraps the
 * request model, and the action puts it into a new Bundle under "specialistRequestModel", the key
 * the destination reads its argument from.
 */
package specialistrecipient

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.specialist.SpecialistRequestModel

/**
 * Where a specialist-request step goes next (the navigation compiler's generated directions,
 * written by hand).
 */
class SpecialistRecipientFragmentDirections private constructor() {

    private data class Action(val specialistRequestModel: SpecialistRequestModel) : NavDirections {
        /**
         * The navigation controller resolves this fixed id against the current destination's
         * actions to reach the location step.
         */
        override val actionId: Int = R.id.action_specialist_recipient_fragment_to_specialist_location_fragment
        override val arguments: Bundle
            get() = Bundle().apply { putParcelable("specialistRequestModel", specialistRequestModel) }
    }

    companion object {
        fun actionSpecialistRecipientFragmentToSpecialistLocationFragment(specialistRequestModel: SpecialistRequestModel): NavDirections = Action(specialistRequestModel)
    }
}
