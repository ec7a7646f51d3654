/*
 * Groups up to four optional Components. The JSON keys subsidized, unsubsidized, flatFee and
 * consumer differ from the property names, so the @Json names are what the wire format uses.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComponentWrapper(

        @Json(name = "subsidized")
        val subsidisedComponent: Component?,

        @Json(name = "unsubsidized")
        val unSubsidisedComponent: Component?,

        @Json(name = "flatFee")
        val flatFeeComponent: Component?,

        @Json(name = "consumer")
        val consumerComponent: Component?
)
