/*
 * Picks the benefits model that drives the specialist grid and keeps it in Compose state for the
 * screen. A model handed in from navigation is used as is when any of its ten specialist flags is
 * set. Otherwise a background load replaces the empty default, from group benefits, client
 * benefits or the static config, in that order of preference. isLcIntakeEnabled is read once, when
 * the view model is built.
 */
package com.drarivia.enterprisebenefits.features.specialist.main.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import benefits.BenefitsConfig
import benefits.BenefitsDataSource
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel
import com.drarivia.sdk.caremodules.CareSdkClient
import com.drarivia.sdk.caremodules.UserSession

import app.db.AppComponentHolder as FeatureFlagHolder
import app.featureflags.FeatureFlag2 as FeatureFlag
import inputhelpers.OptionalInputs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import queries.GroupBenefitInput

class SpecialistMainViewModel(
    private val dataSource: BenefitsDataSource,
    private val config: BenefitsConfig,
    private val caremodules: CareSdkClient,
) : ViewModel() {

    constructor() : this(BenefitsDataSource(), BenefitsConfig(), UserSession.getInstance())

    private val modules = mutableStateOf(BenefitsModulesModel())
    /**
     * Fixed for the life of this instance; a later change of the flag is not seen here.
     */
    val isLcIntakeEnabled: Boolean = FeatureFlagHolder.featureFlagComponent.featureFlagClient()
        .isEnabled(FeatureFlag.MOBILE_ENTERPRISE_LC_INTAKE)

    fun getModules(): BenefitsModulesModel {
        return modules.value
    }

    // Uses the given benefits when any specialist is enabled, otherwise loads them.
    fun loadSpecialistOptions(benefits: BenefitsModulesModel) {
        val specialists = listOf(
            benefits.petSpecialist,
            benefits.parentingSpecialist,
            benefits.wellnessSpecialist,
            benefits.seniorArticle,
            benefits.legalSpecialist,
            benefits.houseSpecialist,
            benefits.fianceSpecialist,
            benefits.emotionalSpecialist,
            benefits.educationSpecialist,
            benefits.otherSpecialist,
        )
        // Example: with only legalSpecialist true, the passed model is stored and nothing loads;
        // with all ten false, a load starts.
        if (specialists.any { it }) {
            modules.value = benefits
            return
        }
        // The group-benefit flag wins over a client name; the config is used only when neither
        // applies.
        if (FeatureFlagHolder.featureFlagComponent.featureFlagClient()
                .isEnabled(FeatureFlag.ENTERPRISE_GROUP_BENEFIT)
        ) {
            val input = GroupBenefitInput(OptionalInputs.ofNullable(caremodules.enterpriseGroupId))
            // Until the launched load finishes, getModules returns the previous value, which is
            // the empty default on first use. The assignment then redraws any composable reading
            // it.
            CoroutineScope(Dispatchers.IO).launch {
                modules.value = dataSource.getGroupBenefits(input)
            }
        } else if (!caremodules.enterpriseClientName.isNullOrEmpty()) {
            // The name is captured before launching, so the load uses the value checked above.
            val clientName: String = caremodules.enterpriseClientName
            CoroutineScope(Dispatchers.IO).launch {
                modules.value = dataSource.getClientBenefits(clientName)
            }
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                modules.value = config.getBenefits()
            }
        }
    }
}
