/*
 * Serializable pair of start and end strings, bound to keys through Gson.
 */
package com.drarivia.sdk.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Slot(
        @SerializedName("start") var start: String,
        @SerializedName("end") var end: String
) : Serializable
