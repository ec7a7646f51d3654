/*
 * Builds the navigation action from the specialist main step to the submit-request step. Callers
 * reach it only through the companion factory, because the constructor is private, and the request
 * rides as a parcelable under "request".
 */
package specialistmain

import android.os.Bundle
import androidx.navigation.NavDirections
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.specialist.SpecialistRequestModel

/**
 * Where a specialist-request step goes next (the navigation compiler's generated directions,
 * written by hand).
 */
class SpecialistMainFragmentDirections private constructor() {

    private data class Action(val request: SpecialistRequestModel) : NavDirections {
        override val actionId: Int = R.id.action_enterprise_main_fragment_to_submit_request
        /**
         * This is a getter, so each read builds a fresh Bundle around the same request.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putParcelable("request", request) }
    }

    companion object {
        fun actionEnterpriseMainFragmentToSubmitRequest(request: SpecialistRequestModel): NavDirections = Action(request)
    }
}
