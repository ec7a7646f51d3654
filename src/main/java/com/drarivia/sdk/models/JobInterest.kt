/*
 * Models a job interest built from a JSON object, with companion helpers that parse a JSON array
 * into a list, read the minimum or maximum rate for one-time or recurring interests, and turn a
 * list back into a JSON array. Parsing goes through the JSONObject constructor, which builds
 * nested InterestDetails and Preferences objects. Serializing goes through toJSON, which writes
 * interest details, type and status. The rate helpers depend on interestType holding the exact
 * strings ONE_TIME or RECURRING.
 */
package com.drarivia.sdk.models

import java.io.Serializable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JobInterest : Serializable {
    var interestDetails : InterestDetails?
    var interestType : String? = ""
    var status : String? = ""
    var preferences : Preferences?

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun getJobInterests(jsonArray: JSONArray?): List<JobInterest>? {
            // A null array gives null rather than an empty list. getJSONObject throws
            // JSONException if any element is not an object, and no partial list is returned.
            jsonArray?.let { array ->
                val list = mutableListOf<JobInterest>()
                (0 until array.length()).forEach {
                    val obj = array.getJSONObject(it)
                    val jobInterest = JobInterest(obj)
                    list.add(jobInterest)
                }
                return list
            }
            return null
        }

        @JvmStatic
        fun getOneTimeInterestMaxRate(jobInterests: List<JobInterest>?): Int {
            // Only the first interest of type ONE_TIME is used, even when several exist. If it has
            // no preferences, or no interest matches, the result is 0, so callers cannot tell a
            // real 0 from a missing rate.
            jobInterests?.forEach {
                if (it.interestType == "ONE_TIME") {
                    return it.preferences?.maxRate ?: 0
                }
            }
            return 0
        }

        @JvmStatic
        fun getOneTimeInterestMinRate(jobInterests: List<JobInterest>?): Int {
            jobInterests?.forEach {
                if (it.interestType == "ONE_TIME") {
                    return it.preferences?.minRate ?: 0
                }
            }
            return 0
        }

        @JvmStatic
        fun getRecurringInterestMaxRate(jobInterests: List<JobInterest>?): Int {
            jobInterests?.forEach {
                if (it.interestType == "RECURRING") {
                    return it.preferences?.maxRate ?: 0
                }
            }
            return 0
        }

        @JvmStatic
        fun getRecurringInterestMinRate(jobInterests: List<JobInterest>?): Int {
            jobInterests?.forEach {
                if (it.interestType == "RECURRING") {
                    return it.preferences?.minRate ?: 0
                }
            }
            return 0
        }

        @Throws(JSONException::class)
        fun toJSONArray(jobInterests: List<JobInterest?>?): JSONArray {
            val array = JSONArray()
            jobInterests?.forEach {
                // A null list produces an empty array.
                array.put(it?.toJSON())
            }
            return array
        }
    }

    constructor(data: JSONObject) {
        // Nested objects are built only when the key holds a JSON object; otherwise the field
        // stays null.
        this.interestDetails = data.optJSONObject("interestDetails")?.let { InterestDetails(it) }
        // optString gives an empty string for a missing key, so after parsing these fields are
        // empty, never null.
        this.interestType = data.optString("interestType")
        this.status = data.optString("status")
        this.preferences = data.optJSONObject("preferences")?.let { Preferences(it) }
    }

    @Throws(JSONException::class)
    fun toJSON(): JSONObject {
        val obj = JSONObject()
        obj.put("interestDetails", this.interestDetails?.toJSON())
        obj.put("interestType", this.interestType)
        obj.put("status", this.status)
        return obj
    }
}
