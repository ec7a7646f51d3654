/*
 * Carries the chosen day care centre between navigation destinations as a Parcelable in a Bundle
 * under "center". toBundle writes it and fromBundle reads it back.
 */
package daycaredetail

import android.os.Bundle
import androidx.navigation.NavArgs
import com.drarivia.seeker.scheduling.domain.dayCare.models.center.DayCareCenterModel

/** The day care centre detail's navigation arguments: the centre chosen, under "center". */
data class DayCareCenterDetailFragmentArgs(val center: DayCareCenterModel) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("center", center) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DayCareCenterDetailFragmentArgs {
            // The model's class loader is set so the Parcelable can be unmarshalled; a missing key
            // throws instead of giving null.
            bundle.classLoader = DayCareCenterModel::class.java.classLoader
            val center = bundle.getParcelable<DayCareCenterModel>("center")
                ?: throw IllegalArgumentException("Argument \"center\" is missing and does not have an android:defaultValue")
            return DayCareCenterDetailFragmentArgs(center)
        }
    }
}
