/*
 * Parses care preferences from a JSONObject, using 0 for any missing integer, and builds
 * ratesByNumberOfChildren as a map sorted by child count. toJSON writes back only the four integer
 * fields and leaves out the rate map.
 */
package com.drarivia.sdk.models

import java.io.Serializable
import java.util.SortedMap

import org.json.JSONException
import org.json.JSONObject

class Preferences(preferences: JSONObject) : Serializable {
    val serialVersionUID: Long = 2L

    /**
     * Keys are child counts in ascending order. The map stays empty when no rate array is given.
     */
    var ratesByNumberOfChildren: SortedMap<Int, Int>

    var minRate: Int = 0
    var maxRate: Int = 0
    var milesWillingToTravel: Int = 0
    var maxNumberOfChildren: Int = 0

    init {
        ratesByNumberOfChildren = sortedMapOf()
        minRate = preferences.optInt("minRate", 0)
        maxRate = preferences.optInt("maxRate", 0)
        milesWillingToTravel = preferences.optInt("milesWillingToTravel", 0)
        maxNumberOfChildren = preferences.optInt("maxNumberOfChildren", 0)
        val jsonArray = preferences.optJSONArray("ratesByNumberOfChildren")
        if (jsonArray != null) {
            for (i in 0 until jsonArray.length()) {
                val rateObject = jsonArray.optJSONObject(i)
                // A missing numberOfChildren or rate reads as 0. A repeated child count overwrites
                // the earlier rate, so the last entry wins.
                ratesByNumberOfChildren[rateObject.optInt("numberOfChildren")] = rateObject.optInt("rate")
            }
        }
    }

    // region toJSON
    @Throws(JSONException::class)
    fun toJSON(): JSONObject {
        val preferences = JSONObject()
        preferences.put("minRate", minRate)
        preferences.put("maxRate", maxRate)
        preferences.put("milesWillingToTravel", milesWillingToTravel)
        preferences.put("maxNumberOfChildren", maxNumberOfChildren)
        return preferences
    }
    // endregion
}
