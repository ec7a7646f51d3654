package specialistmain

import android.os.Bundle
import androidx.navigation.NavArgs
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel

/**
 * The arguments of a specialist-request step (the navigation compiler's generated args, written
 * by hand): the benefitsModulesModel under the same name in the bundle.
 */
data class SpecialistMainFragmentArgs(val benefitsModulesModel: BenefitsModulesModel) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("benefitsModulesModel", benefitsModulesModel) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpecialistMainFragmentArgs {
            bundle.classLoader = BenefitsModulesModel::class.java.classLoader
            @Suppress("DEPRECATION")
            val value = bundle.getParcelable<BenefitsModulesModel>("benefitsModulesModel")
                ?: throw IllegalArgumentException("Argument \"benefitsModulesModel\" is missing and does not have an android:defaultValue")
            return SpecialistMainFragmentArgs(value)
        }
    }
}
