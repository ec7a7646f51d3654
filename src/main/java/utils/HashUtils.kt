package utils

import com.drarivia.scheduling.ui.providerAvailability.ProviderAvailabilityActivity
import scheduling.R

/** The availability flow's job hours page set up in its host: the host's title names the page. */
object HashUtils {
    @JvmStatic
    fun setup(activity: ProviderAvailabilityActivity) {
        activity.title = activity.getString(R.string.job_hours)
    }
}
