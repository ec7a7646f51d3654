/*
 * Pairs an optional SeekerPlans result with status, error and about values, and passes those three
 * up to CareResult.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.caremodules.SeekerPlans
import com.drarivia.sdk.models.CareResult
import app.attribute.result.ServerStatus as ResponseStatus

data class SeekerPlansList(var plans: SeekerPlans?,
                           var status: ResponseStatus?, var error: String?, var about: String?): CareResult(status, error, about)
