package com.drarivia.sdk.caremodules.provider

/** Turns a service id into its ServiceType and back. */
object ServiceIdMapper {
    @JvmStatic
    fun fromString(serviceId: String?): ServiceType = ServiceType.fromServiceId(serviceId)

    @JvmStatic
    fun asString(serviceType: ServiceType?): String = serviceType?.serviceId ?: ""
}
