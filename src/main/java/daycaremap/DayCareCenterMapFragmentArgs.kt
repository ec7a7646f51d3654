/*
 * Carries the day care centres found to the map as a Parcelable in a Bundle under "request".
 * toBundle writes it and fromBundle reads it back.
 */
package daycaremap

import android.os.Bundle
import androidx.navigation.NavArgs
import com.drarivia.seeker.scheduling.domain.dayCare.models.center.DayCareCenterResponseModel

/** The day care centres' map's navigation arguments: the centres found, under "request". */
data class DayCareCenterMapFragmentArgs(val request: DayCareCenterResponseModel) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("request", request) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DayCareCenterMapFragmentArgs {
            // The response model's class loader is set so the Parcelable can be unmarshalled; an
            // absent "request" throws IllegalArgumentException instead of yielding null.
            bundle.classLoader = DayCareCenterResponseModel::class.java.classLoader
            val request = bundle.getParcelable<DayCareCenterResponseModel>("request")
                ?: throw IllegalArgumentException("Argument \"request\" is missing and does not have an android:defaultValue")
            return DayCareCenterMapFragmentArgs(request)
        }
    }
}
