/*
 * Moshi JSON model holding one flag, keyed showProviderPromotion, defaulting to false.
 */
package com.drarivia.search.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnDemandBUC(@Json(name="showProviderPromotion") var mShowProviderPromotion : Boolean = false)
