package com.drarivia.sdk.moshi

import com.drarivia.sdk.caremodules.provider.ServiceType

/**
 * Converts a service between its string ID and its ServiceType.
 */
class ServiceTypeAdapter {
    fun toJson(serviceType: ServiceType): String {
        return ServiceType.toId(serviceType)
    }

    fun fromJson(serviceId: String): ServiceType {
        return ServiceType.fromString(serviceId)
    }
}
