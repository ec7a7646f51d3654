/*
 * Open base type for dashboard content; it declares no properties.
 */
package com.drarivia.dashboard.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class DashboardContent
