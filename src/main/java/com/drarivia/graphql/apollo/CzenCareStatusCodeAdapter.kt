/*
 * Converts between CareStatusCode and its integer form in both directions.
 */
package com.drarivia.graphql.apollo

internal class CzenCareStatusCodeAdapter {
    fun fromJson(status: Int): CareStatusCode = CareStatusCode.valueOf(status)

    fun toJson(statusCode: CareStatusCode): Int = statusCode.value
}
