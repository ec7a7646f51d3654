/*
 * Kinds of provider payment line items, with UNKNOWN for unrecognised types.
 */
package com.drarivia.scheduling.models

enum class ProviderPaymentType {
    PROVIDER_FEE,
    PROVIDER_SERVICE_FEE,
    PROVIDER_NET,
    UNKNOWN
}
