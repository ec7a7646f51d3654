package com.drarivia.payments.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only paymentProfile and paymentReadyOptedIn are non-null, so a payload missing either cannot
 * produce a cluster; the other sections may be absent.
 */
@JsonClass(generateAdapter = true)
data class ProviderPayCluster(

    @JsonName(name = "contactDetails") val contactDetails: ContactDetails?,

    @JsonName(name = "paymentProfile") val paymentProfile: PaymentProfile,

    @JsonName(name = "paymentReadyOptedIn") val paymentReadyOptedIn: Boolean,

    @JsonName(name = "paymentRequestDetails") val paymentRequestDetails: PaymentRequestDetails?,

    @JsonName(name = "transactionDetails") val transactionDetails: TransactionDetails?

)
