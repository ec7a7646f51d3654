/*
 * Wraps a response status, error text and nullable provider list, with equality, hashing and
 * toString over all three fields.
 */
package com.drarivia.payments.model

import provider.ProviderInfo
import app.attribute.result.ServerStatus as ResponseStatus

/**
 * Only providers has no default, so it must be passed, even as null.
 */
data class ContactListResponse(
    val status: ResponseStatus? = null,
    val error: String? = null,
    val providers: List<ProviderInfo>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactListResponse) return false
        if (status != other.status) return false
        if (error != other.error) return false
        if (providers != other.providers) return false
        return true
    }

    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + (error?.hashCode() ?: 0)
        // Each null field adds 0 at its step of the 31-multiplier chain.
        result = 31 * result + (providers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContactListResponse(status=$status, error=$error, providers=$providers)"
    }
}
