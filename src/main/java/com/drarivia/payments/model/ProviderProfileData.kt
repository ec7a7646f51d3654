/*
 * Wraps a ProviderProfile with the status, error and about values that CareResult also receives.
 */
package com.drarivia.payments.model

import care.model.ProviderProfile
import com.drarivia.sdk.models.CareResult
import app.attribute.result.ServerStatus as ResponseStatus

/**
 * Each argument may be null.
 */
data class ProviderProfileData(var providerProfile: ProviderProfile?,var status: ResponseStatus?, var error: String?, var about: String?): CareResult(status, error, about)
