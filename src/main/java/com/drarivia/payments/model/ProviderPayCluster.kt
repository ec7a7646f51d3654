package com.drarivia.payments.model

import json.JsonClass
import json.JsonName

/**
 * Only paymentProfile and paymentReadyOptedIn are non-null, so a payload missing either cannot
 * produce a cluster; the other sections may be absent.
 */
@JsonClass(true)
data class ProviderPayCluster(

    @JsonName("contactDetails") val contactDetails: ContactDetails?,

    @JsonName("paymentProfile") val paymentProfile: PaymentProfile,

    @JsonName("paymentReadyOptedIn") val paymentReadyOptedIn: Boolean,

    @JsonName("paymentRequestDetails") val paymentRequestDetails: PaymentRequestDetails?,

    @JsonName("transactionDetails") val transactionDetails: TransactionDetails?

)
