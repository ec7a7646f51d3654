/*
 * Holds three optional service attributes; any of them may be null, both in JSON and here.
 */
package com.drarivia.prematch.recommendation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceLevelAttributes(@Json(name = "ccAgeGroups")
	val ccAgeGroups: List<String>?,
		@Json(name = "ccNumberOfChildren")
		val ccNumberOfChildren: Int?, val pcAnimals: List<String>?)
