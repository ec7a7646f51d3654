/*
 * Bundles a job collection, server status and error text, each nullable.
 */
package com.drarivia.search.model

import app.attribute.result.ServerStatus as ResponseStatus

data class JobCollectionResult(
    val jobCollection: JobCollection?,
    val statusCode: ResponseStatus?,
    val error: String?
)
