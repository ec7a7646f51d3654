package com.drarivia.sdk.models

import com.squareup.moshi.Json
import app.attribute.result.ServerStatus

/**
 * RESULTS & ERRORS ===================================================================================================
 */

data class SimilarCaregiversResult(@Json(name = "similarCaregivers") val similarCaregivers: ArrayList<SimilarCaregiver>?,
                                   val code: ServerStatus?,
                                   var error: String?
) : CareResult(code, error, "")
