package com.drarivia.sdk.moshi

import care.model.MediaSource

/**
 * Converts a service between its string ID and its MediaSource.
 */
class ServiceTypeAdapter {
    fun toJson(serviceType: MediaSource): String {
        return MediaSource.toId(serviceType)
    }

    fun fromJson(serviceId: String): MediaSource {
        return MediaSource.fromString(serviceId)
    }
}
