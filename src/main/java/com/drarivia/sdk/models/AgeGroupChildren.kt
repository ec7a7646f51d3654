/*
 * Holds an age group label with its child count, and converts itself to and from JSON through
 * Gson.
 */
package com.drarivia.sdk.models

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AgeGroupChildren(
    @SerializedName("ageGroup")
    var ageGroup: String = "",
    @SerializedName("children")
    var children: Int = 0
) : Serializable {

    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Malformed JSON yields null rather than an exception; other Gson failures are not caught
         * here.
         */
        fun fromJSON(json: String): AgeGroupChildren? {
            return try {
                Gson().fromJson(json, AgeGroupChildren::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }
}
