package benefitsloading

import benefits.BenefitsConfig
import benefits.BenefitsDataSource
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel
import com.drarivia.enterprisebenefits.features.benefits.viewmodel.EnterpriseBenefitsViewModel
import com.drarivia.sdk.caremodules.UserSession
import inputhelpers.OptionalInputs
import queries.GroupBenefitInput

/** The benefits hub's load with group benefits on: the benefits of the member's benefit group. */
suspend fun loadEnterpriseBenefits(viewModel: EnterpriseBenefitsViewModel) {
    val input = GroupBenefitInput(OptionalInputs.ofNullable(UserSession.getInstance().enterpriseGroupId))
    loaded(viewModel, BenefitsDataSource().getGroupBenefits(input))
}

/** The benefits hub's load without group benefits: the employer's by its name, else the app's defaults. */
suspend fun loadLegacyBenefits(viewModel: EnterpriseBenefitsViewModel) {
    val clientName: String? = UserSession.getInstance().enterpriseClientName
    loaded(viewModel, if (clientName.isNullOrEmpty()) BenefitsConfig().getBenefits() else BenefitsDataSource().getClientBenefits(clientName))
}

private fun loaded(viewModel: EnterpriseBenefitsViewModel, benefits: BenefitsModulesModel) {
    viewModel.benefits = benefits
    viewModel.loadingState.value = false
    viewModel.dataState.value = true
}
