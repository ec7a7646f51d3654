/*
 * Maps one payment JSON object onto five sections through a Moshi adapter.
 */
package com.drarivia.payments.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The generated adapter rejects JSON missing paymentProfile or paymentReadyOptedIn, while the
 * three nullable sections may be absent.
 */
@JsonClass(generateAdapter = true)
data class ProviderPayCluster(

    @Json(name = "contactDetails") val contactDetails: ContactDetails?,

    @Json(name = "paymentProfile") val paymentProfile: PaymentProfile,

    @Json(name = "paymentReadyOptedIn") val paymentReadyOptedIn: Boolean,

    @Json(name = "paymentRequestDetails") val paymentRequestDetails: PaymentRequestDetails?,

    @Json(name = "transactionDetails") val transactionDetails: TransactionDetails?

)
