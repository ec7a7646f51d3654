/*
 * Models one job interest, with range details, type, status, preferences and rates by number of
 * children, and converts it to and from org.json. The companion turns a JSONArray into a list
 * through the JSONObject constructor and back through toJSON. The org.json constructor never reads
 * ratesByNumberOfChildren, so it is empty after parsing, while toJSON writes it whenever it has
 * entries.
 */
package com.drarivia.scheduling.models

import com.drarivia.sdk.models.Preferences

import com.squareup.moshi.Json

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class JobInterest(
    @Json(name = "interestDetails") var interestDetails: InterestDetails?,
    @Json(name = "interestType") var interestType: String?,
    @Json(name = "status") var status: String?,
    @Json(name = "preferences") var preferences: Preferences? = null,
    @Json(name = "ratesByNumberOfChildren") var ratesByNumberOfChildren: ArrayList<RatesForChildren> = ArrayList(),
) : Serializable {

    companion object {
        /**
         * A null array gives null; an element that is not an object makes getJSONObject throw
         * JSONException.
         */
        fun getJobInterests(jsonArray: JSONArray?): ArrayList<JobInterest>? =
            jsonArray?.let { jsonArrayData ->
                ArrayList<JobInterest>().apply {
                    for (i in 0 until jsonArrayData.length()) {
                        add(JobInterest(jsonArrayData.getJSONObject(i)))
                    }
                }
            }

        @Throws(JSONException::class)
        fun toJSONArray(jobInterests: List<JobInterest?>?) =
            JSONArray().apply {
                // A null list yields an empty array.
                for (jobInterest in jobInterests ?: mutableListOf()) {
                    put(jobInterest?.toJSON())
                }
            }
    }

    /**
     * With null data every field ends up null. Otherwise a missing interestType or status becomes
     * an empty string from optString.
     */
    constructor(data: JSONObject?) : this(null, "", "") {
        interestDetails = data?.optJSONObject("interestDetails")?.let {
            InterestDetails(it)
        }
        interestType = data?.optString("interestType")
        status = data?.optString("status")
        preferences = data?.optJSONObject("preferences")?.let {
            Preferences(it)
        }
    }

    @Throws(JSONException::class)
    fun toJSON(): JSONObject {
        return JSONObject().apply {
            // In org.json, put with a null value removes the key, so null details, type, status or
            // preferences are left out instead of written as null.
            put("interestDetails", interestDetails?.toJSON())
            put("interestType", interestType)
            put("status", status)
            put("preferences", preferences?.toJSON())
            if (ratesByNumberOfChildren.isNotEmpty()) {
                val ratesByNumberOfChildrenJSONArray =
                    JSONArray()
                for (ratesForChildren in ratesByNumberOfChildren) {
                    val ratesForChildrenJSONData = JSONObject()
                    ratesForChildrenJSONData.put(
                        "numberOfChildren",
                        ratesForChildren.numberOfChildren
                    )
                    ratesForChildrenJSONData.put(
                        "rate",
                        ratesForChildren.rate
                    )
                    ratesByNumberOfChildrenJSONArray.put(ratesForChildrenJSONData)
                }
                put(
                    "ratesByNumberOfChildren",
                    ratesByNumberOfChildrenJSONArray
                )
            }
        }
    }
}
