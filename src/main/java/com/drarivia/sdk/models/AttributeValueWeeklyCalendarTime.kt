/*
 * Holds one start/end time pair of a weekly-calendar day, either read from a JSON object or built
 * from two time strings converted by DateFormats.to24HRString. equals and hashCode depend only on
 * the source JSONObject, not on the mutable fields. toJSON and toSerializable build the same
 * object, each leaving out an empty start or end.
 */
package com.drarivia.sdk.models

import android.text.TextUtils
import com.bumptech.glide.DateFormats
import org.json.JSONObject
import java.io.Serializable

data class AttributeValueWeeklyCalendarTime(@Transient private val data: JSONObject) : Serializable {

    val serialVersionUID = 12L
    var mStartTime: String = data.optString("start")
    var mEndTime: String = data.optString("end")

    constructor(startTime: String, endTime: String) : this(JSONObject()) {
        mStartTime = DateFormats.to24HRString(startTime)
        mEndTime = DateFormats.to24HRString(endTime)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributeValueWeeklyCalendarTime) return false

        if (data != other.data) return false

        return true

    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    fun toJSON(): JSONObject {
        val jsonObject = JSONObject()
        if (!TextUtils.isEmpty(mStartTime)) {
            jsonObject.put("start", mStartTime)
        }
        if (!TextUtils.isEmpty(mEndTime)) {
            jsonObject.put("end", mEndTime)
        }
        return jsonObject
    }

    fun toSerializable(): JSONObject {
        val jsonObject = JSONObject()
        if (!TextUtils.isEmpty(mStartTime)) {
            jsonObject.put("start", mStartTime)
        }
        if (!TextUtils.isEmpty(mEndTime)) {
            jsonObject.put("end", mEndTime)
        }
        return jsonObject
    }

    fun update(value: JSONObject) {
        // Keys missing from value set the fields to empty strings, which both output methods then
        // omit.
        mStartTime = value.optString("start")
        mEndTime = value.optString("end")
    }

}
