/*
 * Holds an external site URL read from JSON, plus a job ID settable afterwards.
 */
package com.drarivia.prematch.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalJobAck(
    @Json(name = "externalSiteURL") val externalSiteURL: String
){
    var jobId: Long? = null
}
