package com.drarivia.common.ui

import com.drarivia.sdk.caremodules.provider.ServiceType

/** Maps what a vertical selection posts to the value its screen reads. */
object HooplaSelectionMapper {
    /** A picked vertical (app.member.ServiceType, posted by its click listener) as the profile's service type. */
    @JvmField
    val SERVICE_TYPE: (Any?) -> ServiceType = { picked ->
        when (picked) {
            is ServiceType -> picked
            is app.member.ServiceType -> ServiceType.fromServiceId(picked.value())
            else -> ServiceType.UNKNOWN
        }
    }
}
