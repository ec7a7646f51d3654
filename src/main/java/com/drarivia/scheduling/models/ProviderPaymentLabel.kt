/*
 * Holds display strings for a provider's fee, net amount and service fee.
 */
package com.drarivia.scheduling.models

data class ProviderPaymentLabel(
    val schedule: String,
    val gross: String,
    val net: String,
    val serviceFee: String,
    val serviceFeeText: String,
    val serviceFeeLabel: String
)
