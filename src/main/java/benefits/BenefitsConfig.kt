package benefits

import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel

/** The benefits a member without an employer's benefits is shown: the app's defaults, no module on. */
class BenefitsConfig {
    fun getBenefits(): BenefitsModulesModel = BenefitsModulesModel()
}
