/*
 * Pairs a reassignable response status and error message with a fixed account and order summary,
 * and compares and hashes all four fields.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.caremodules.CareAccount
import com.drarivia.sdk.caremodules.OrderSummary
import app.attribute.result.ServerStatus as ResponseStatus

data class BillingInformationData(
    var status: ResponseStatus?,
    var error: String?,
    val accountInfo: CareAccount?,
    val orderSummary: OrderSummary?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingInformationData) return false
        if (status != other.status) return false
        if (error != other.error) return false
        if (accountInfo != other.accountInfo) return false
        if (orderSummary != other.orderSummary) return false
        return true
    }

    override fun hashCode(): Int {
        // Because status and error are var, changing them after the object is stored in a
        // hash-based set or map changes this value.
        var result = status?.hashCode() ?: 0
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (accountInfo?.hashCode() ?: 0)
        result = 31 * result + (orderSummary?.hashCode() ?: 0)
        return result
    }
}
