package com.drarivia.enterprisebenefits.data.dtos.requests

import e40.JsonClass
import e40.p_2

@JsonClass(
    generateAdapter = true
)
data class BankRequestDTO(
    @p_2(name="routingNumber")
    val routingNumber: String,
    @p_2(name="accountNumber")
    val accountNumber: String,
    @p_2(name="accountType")
    val accountType: String,
    @p_2(name="bankName")
    val bankName: String,
    @p_2(name="paymentType")
    val paymentType: String = "EFT",
)
