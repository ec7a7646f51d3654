/*
 * Holds the home screen's data sources as constructor dependencies: nine repositories (benefits,
 * profile, claims, plan, coverage, providers, documents, messages and notifications) plus the care
 * SDK client. The class has no body, so none of them is read here; each is only kept as a private
 * val.
 */
package com.drarivia.enterprisebenefits.features.home.viewmodel

import androidx.lifecycle.ViewModel
import com.drarivia.sdk.caremodules.CareSdkClient
import homerepository.BenefitsRepository
import homerepository.ClaimsRepository
import homerepository.CoverageRepository
import homerepository.DocumentRepository
import homerepository.MessageRepository
import homerepository.PlanRepository
import homerepository.ProfileRepository
import homerepository.ProviderRepository
import repository.NotificationRepository

class HomeMhpViewModel(
    private val benefitsRepository: BenefitsRepository,
    private val profileRepository: ProfileRepository,
    private val claimsRepository: ClaimsRepository,
    private val planRepository: PlanRepository,
    private val coverageRepository: CoverageRepository,
    private val providerRepository: ProviderRepository,
    private val documentRepository: DocumentRepository,
    private val messageRepository: MessageRepository,
    private val notificationRepository: NotificationRepository,
    private val sdkModule: CareSdkClient
) : ViewModel()
