/*
 * Pairs an integer action context with an optional hiring job, for Moshi to serialize.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExecuteModuleData(val actionContext: Int, val job: HiringContent.Job?)
