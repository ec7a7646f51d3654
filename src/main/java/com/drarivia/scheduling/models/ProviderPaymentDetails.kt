/*
 * Converts payment summary line items into ProviderPaymentDetails and folds a list of them into
 * one ProviderPaymentLabel. Each item's type string is mapped to a ProviderPaymentType, and the
 * label is filled from the first detail of each type.
 */
package com.drarivia.scheduling.models

import com.drarivia.scheduling.segments.ProviderPaymentSummaryLineItem

data class ProviderPaymentDetails(
    val label: String,
    val type: ProviderPaymentType,
    val value: String,
    val information: String?
)


private const val PROVIDER_FEE = "providerFee"
private const val PROVIDER_SERVICE_FEE = "providerServiceFee"
private const val PROVIDER_NET = "providerNet"


fun ProviderPaymentSummaryLineItem.toPaymentDetails(): ProviderPaymentDetails =
    ProviderPaymentDetails(
        type = this.type.toProviderPaymentType(),
        label = this.label,
        value = this.value,
        information = this.information
    )

 /**
  * The providerFee label fills schedule and its value fills gross. A missing type gives empty
  * strings; for example, a list holding only a providerNet item fills just net.
  */
 fun List<ProviderPaymentDetails>.toPaymentLabel() = ProviderPaymentLabel(
    this.firstOrNull { it.type == ProviderPaymentType.PROVIDER_FEE }?.label ?: "",
    this.firstOrNull { it.type == ProviderPaymentType.PROVIDER_FEE }?.value ?: "",
    this.firstOrNull { it.type == ProviderPaymentType.PROVIDER_NET }?.value ?: "",
    this.firstOrNull { it.type == ProviderPaymentType.PROVIDER_SERVICE_FEE }?.value ?: "",
    this.firstOrNull { it.type == ProviderPaymentType.PROVIDER_SERVICE_FEE }?.information ?: "",
    this.firstOrNull { it.type == ProviderPaymentType.PROVIDER_SERVICE_FEE }?.label ?: ""
)

/**
 * The match is exact and case-sensitive, so any other string, such as "ProviderFee", maps to
 * UNKNOWN.
 */
internal fun String.toProviderPaymentType(): ProviderPaymentType =
    when (this) {
        PROVIDER_SERVICE_FEE -> {
            ProviderPaymentType.PROVIDER_SERVICE_FEE
        }

        PROVIDER_FEE -> {
            ProviderPaymentType.PROVIDER_FEE
        }

        PROVIDER_NET -> {
            ProviderPaymentType.PROVIDER_NET
        }

        else -> {
            ProviderPaymentType.UNKNOWN
        }
    }
