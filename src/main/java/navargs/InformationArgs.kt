package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.drarivia.enterprisebenefits.domain.models.specialist.SpecialistRequestModel

/**
 * The arguments of a specialist-request step (the navigation compiler's generated args, written
 * by hand): the specialistRequestModel under the same name in the bundle.
 */
data class InformationArgs(val specialistRequestModel: SpecialistRequestModel) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("specialistRequestModel", specialistRequestModel) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InformationArgs {
            bundle.classLoader = SpecialistRequestModel::class.java.classLoader
            @Suppress("DEPRECATION")
            val value = bundle.getParcelable<SpecialistRequestModel>("specialistRequestModel")
                ?: throw IllegalArgumentException("Argument \"specialistRequestModel\" is missing and does not have an android:defaultValue")
            return InformationArgs(value)
        }
    }
}
