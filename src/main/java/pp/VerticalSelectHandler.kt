package pp

import android.app.Activity
import android.content.Intent
import com.drarivia.sdk.caremodules.provider.ServiceType

/**
 * What a screen does with the care type picked on it, by kind. Kind 4: the caregiver search's care-type screen answers
 * the type's service id under "selectedVerticalId", as the classic picker does, and closes.
 */
class VerticalSelectHandler(private val activity: Activity, private val kind: Int) : (ServiceType) -> Unit {
    override fun invoke(type: ServiceType) {
        when (kind) {
            4 -> {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("selectedVerticalId", ServiceType.toServiceId(type)))
                activity.finish()
            }
        }
    }
}
