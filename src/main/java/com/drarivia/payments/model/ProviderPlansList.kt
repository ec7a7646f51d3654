/*
 * Wraps a fetched ProviderPlans value with the outcome fields that CareResult also receives.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.caremodules.provider.ProviderPlans
import com.drarivia.sdk.models.CareResult
import app.attribute.result.ServerStatus as ResponseStatus

/**
 * Every field is nullable, so plans may be null.
 */
data class ProviderPlansList(var plans: ProviderPlans?, var status: ResponseStatus?, var error: String?, var about: String?): CareResult(status, error, about)
