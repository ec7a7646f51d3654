/*
 * Wraps a list of plans that may be null, not only empty.
 */
package com.drarivia.payments.model

data class PaidBasicPlans(
    val paidBasicPlansList: List<PaidBasicPlan>?
)
