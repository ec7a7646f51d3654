/*
 * Holds an in-home booking request that Moshi reads and writes through
 * InHomeBucRequestObjectJsonAdapter; the property reason maps to the JSON key reasonForCare.
 */
package com.drarivia.enterprisebenefits.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Six parameters are required; the four defaulted ones are tracked by the adapter's mask bits 6 to
 * 9.
 */
@JsonClass(generateAdapter = true)
data class InHomeBucRequestObject(
	@Json(name = "startDate")
	val startDate: String,
	@Json(name = "startTime")
	val startTime: String,
	@Json(name = "endDate")
	val endDate: String,
	@Json(name = "endTime")
	val endTime: String,
	@Json(name = "childIds")
	val childIds: List<String>,
	@Json(name = "reasonForCare")
	val reason: String,
	@Json(name = "bookingType")
	val bookingType: String = "IN_HOME_CHILD",
	@Json(name = "creditCard")
	val enterpriseCreditCard: EnterpriseCreditCard? = null,
	@Json(name = "otherSymptomInfo")
	val otherSymptomInfo: String? = null,
	@Json(name = "symptomInfo")
	val symptomInfo: List<String>? = null,
)
