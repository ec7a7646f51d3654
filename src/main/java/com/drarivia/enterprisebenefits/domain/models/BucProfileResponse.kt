/*
 * Models a profile response body in which the credit card and the employer may each be absent or
 * null.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BucProfileResponse(

        @Json(name = "creditCard")
        val creditCard: BucCreditCard?,

        @Json(name = "employer")
        val employer: BucEmployer?
)
