package pp

import android.app.Activity
import android.content.Intent
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.models.Vertical

/**
 * What a screen does with the care type picked on it, by kind. Kind 4: the caregiver search's care-type screen answers
 * the type as a Vertical under the class's name, as the open search reads it, and closes.
 */
class VerticalSelectHandler(private val activity: Activity, private val kind: Int) : (ServiceType) -> Unit {
    override fun invoke(type: ServiceType) {
        when (kind) {
            4 -> {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra(Vertical::class.java.name, Vertical(0, ServiceType.toServiceId(type), 0, true)))
                activity.finish()
            }
        }
    }
}
