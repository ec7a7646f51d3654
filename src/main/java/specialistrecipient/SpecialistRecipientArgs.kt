package specialistrecipient

import android.os.Bundle
import androidx.navigation.NavArgs
import com.drarivia.enterprisebenefits.domain.models.specialist.SpecialistRequestModel

/**
 * The arguments of a specialist-request step (the navigation compiler's generated args, written
 * by hand): the request under the same name in the bundle.
 */
data class SpecialistRecipientArgs(val request: SpecialistRequestModel) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("request", request) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpecialistRecipientArgs {
            bundle.classLoader = SpecialistRequestModel::class.java.classLoader
            @Suppress("DEPRECATION")
            val value = bundle.getParcelable<SpecialistRequestModel>("request")
                ?: throw IllegalArgumentException("Argument \"request\" is missing and does not have an android:defaultValue")
            return SpecialistRecipientArgs(value)
        }
    }
}
