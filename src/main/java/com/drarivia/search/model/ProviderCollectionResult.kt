/*
 * Pairs an optional ProviderCollection with a ResponseStatus and error text, all nullable.
 */
package com.drarivia.search.model

import app.attribute.result.ServerStatus as ResponseStatus

data class ProviderCollectionResult (
    val providerCollection: ProviderCollection?,
    val statusCode: ResponseStatus?,
    val error: String?
)
