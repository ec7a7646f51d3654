package com.drarivia.search.model

import e40.Json
import e40.JsonClass

/**
 * Moshi generates OnDemandBUCJsonAdapter from this annotation, mapping the JSON key
 * showProviderPromotion onto mShowProviderPromotion.
 */
@JsonClass(generateAdapter = true)
data class OnDemandBUC(@Json(name="showProviderPromotion") var mShowProviderPromotion : Boolean = false)
