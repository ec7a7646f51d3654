/*
 * Holds the figures of a pay computation: the p2p amount, service fee, redeemable credits by count
 * and by amount, the amount after credits, a request id and tooltip text, plus status, error and
 * about. Equality, hashing and toString cover all ten fields.
 */
package com.drarivia.payments.model

import com.drarivia.sdk.models.CareResult
import app.attribute.result.ServerStatus as ResponseStatus

/**
 * The status, error and about arguments are kept as properties here and are also passed up to the
 * CareResult constructor.
 */
data class ComputePayAmountDataV2(
    var p2pAmount: Double,
    var serviceFee: Double,
    var redeemableCreditCount: Double,
    var redeemableCreditAmount: Double,
    var p2pAmountAfterUsingCredits: Double,
    var requestId: Int,
    var serviceFeeTooltip: String?,
    var status: ResponseStatus?,
    var error: String?,
    var about: String?
) : CareResult(status, error, about) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComputePayAmountDataV2) return false

        // Doubles are compared with compareTo rather than ==, so NaN equals NaN and 0.0 differs
        // from -0.0, which matches the Double.hashCode used below.
        if (p2pAmount.compareTo(other.p2pAmount) != 0) return false
        if (serviceFee.compareTo(other.serviceFee) != 0) return false
        if (redeemableCreditCount.compareTo(other.redeemableCreditCount) != 0) return false
        if (redeemableCreditAmount.compareTo(other.redeemableCreditAmount) != 0) return false
        if (p2pAmountAfterUsingCredits.compareTo(other.p2pAmountAfterUsingCredits) != 0) return false
        if (requestId != other.requestId) return false
        if (serviceFeeTooltip != other.serviceFeeTooltip) return false
        if (status != other.status) return false
        if (error != other.error) return false
        if (about != other.about) return false
        return true
    }

    override fun hashCode(): Int {
        // Double.hashCode mixes the bits of each value, requestId is added as is, and each
        // nullable string adds 0 when null.
        var result = p2pAmount.hashCode()
        result = 31 * result + serviceFee.hashCode()
        result = 31 * result + redeemableCreditCount.hashCode()
        result = 31 * result + redeemableCreditAmount.hashCode()
        result = 31 * result + p2pAmountAfterUsingCredits.hashCode()
        result = 31 * result + requestId
        result = 31 * result + (serviceFeeTooltip?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (about?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ComputePayAmountDataV2(p2pAmount=$p2pAmount, serviceFee=$serviceFee, redeemableCreditCount=$redeemableCreditCount, redeemableCreditAmount=$redeemableCreditAmount, p2pAmountAfterUsingCredits=$p2pAmountAfterUsingCredits, requestId=$requestId, serviceFeeTooltip=$serviceFeeTooltip, status=$status, error=$error, about=$about)"
    }
}
