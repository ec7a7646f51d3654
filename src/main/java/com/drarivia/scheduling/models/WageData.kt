/*
 * Holds an optional average rate plus the minimum and maximum wages and their default selected
 * values, mapped to JSON by Moshi. Only averageRate accepts null.
 */
package com.drarivia.scheduling.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WageData(@Json(name = "averageRate")
                    var averageRate: Double?,

                    @Json(name = "minWage")
                    var minWage: Int,

                    @Json(name = "defaultSelectedMinWage")
                    var defaultSelectedMinWage: Int,

                    @Json(name = "maxWage")
                    var maxWage: Int,

                    @Json(name = "defaultSelectedMaxWage")
                    var defaultSelectedMaxWage: Int)
