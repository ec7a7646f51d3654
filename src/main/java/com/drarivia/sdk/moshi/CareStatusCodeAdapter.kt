/*
 * Converts a ServerStatus to its integer value for JSON, and an integer back through
 * ServerStatus.fromValue.
 */
package com.drarivia.sdk.moshi

import app.attribute.result.ServerStatus

class CareStatusCodeAdapter {
    fun toJson(statusCode: ServerStatus): Int {
        return statusCode.value
    }

    fun fromJson(status: Int): ServerStatus {
        return ServerStatus.fromValue(status)
    }
}
