/*
 * Holds one day of the weekly calendar: its id, whether it is selected, a start/end pair and a
 * list of time ranges. The primary constructor parses a day JSON object, and the one-argument
 * constructor builds an unselected 8:00–17:00 default. update and updateTimeRange later replace
 * the times in place. toJSON gives the compact form with id, times and value, while toSerializable
 * also keeps start and end.
 */
package com.drarivia.sdk.models

import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

data class AttributeValueWeeklyCalendarDay(val weekDay: WeekDay, @Transient private val data: JSONObject) : Serializable {

    val serialVersionUID = 10L
    var mId: String = data.optString("id")
    var mStartTime: String = data.optString("start")
    var mEndTime: String = data.optString("end")
    /**
     * Must stay declared after mStartTime and mEndTime: getTimes overwrites those two with the
     * first time range, and if this line came first their own initializers would overwrite them
     * again with the raw start/end keys.
     */
    var mTimes: ArrayList<AttributeValueWeeklyCalendarTime> = getTimes(data)
    /**
     * An absent key defaults to true, so a parsed day counts as selected unless the JSON says
     * otherwise.
     */
    var mValue: Boolean = data.optBoolean("value", true)
    var mWeekDay: WeekDay = weekDay
    var mMorningTimeRangeSelected: Boolean = false
    var mAfternoonTimeRangeSelected: Boolean = false
    var mEveningTimeRangeSelected: Boolean = false
    var mOvernightTimeRangeSelected: Boolean = false

    /**
     * The primary constructor runs first with an empty object, so mTimes is empty before the
     * single default range is added, and mValue is true until set false here.
     */
    constructor(weekDay: WeekDay) : this(weekDay, JSONObject()) {
        mWeekDay = weekDay
        mId = weekDay.value
        mStartTime = "8:00"
        mEndTime = "17:00"
        mValue = false
        mTimes.add(AttributeValueWeeklyCalendarTime("08:00 AM", "05:00 PM"))
    }

    private fun getTimes(data: JSONObject): ArrayList<AttributeValueWeeklyCalendarTime> {
        val values = data.optJSONArray("times")
        val times = ArrayList<AttributeValueWeeklyCalendarTime>()
        if (values != null) {
            for (index in 0 until values.length()) {
                val value = values.optJSONObject(index)
                times.add(AttributeValueWeeklyCalendarTime(value))
            }
        }
        if (times.size > 0) {
            mStartTime = times[0].mStartTime
            mEndTime = times[0].mEndTime
        }
        return times
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributeValueWeeklyCalendarDay) return false

        // Equality and hash use only weekDay and the source JSONObject, so later changes to the
        // m-fields do not affect them.
        if (weekDay != other.weekDay) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {

        var result = weekDay.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    fun toJSON(): JSONObject {
        val jsonObject = JSONObject()

        // Unlike toSerializable, start and end are left out here and an empty id is skipped; times
        // is always written, possibly as an empty array.
        if (!TextUtils.isEmpty(mId)) {
            jsonObject.put("id", mId)
        }
        val timesJsonArray = JSONArray()
        for (mTime in mTimes) {
            timesJsonArray.put(mTime.toJSON())
        }
        jsonObject.put("times", timesJsonArray)
        jsonObject.put("value", mValue)

        return jsonObject
    }

    fun toSerializable(): JSONObject {
        val jsonObject = JSONObject()

        jsonObject.put("id", mId)
        if (!TextUtils.isEmpty(mStartTime)) {
            jsonObject.put("start", mStartTime)
        }
        if (!TextUtils.isEmpty(mEndTime)) {
            jsonObject.put("end", mEndTime)
        }

        val timesJsonArray = JSONArray()
        for (mTime in mTimes) {
            timesJsonArray.put(mTime.toSerializable())
        }
        jsonObject.put("times", timesJsonArray)

        jsonObject.put("value", mValue)
        return jsonObject
    }

    fun update(id: String, value: String) {
        if (mId == id) {
            // A missing start or end becomes an empty string, while times is replaced only when
            // that key is present; start and end are not resynced from the new times.
            mStartTime = JSONObject(value).optString("start")
            mEndTime = JSONObject(value).optString("end")

            val values = JSONObject(value).optJSONArray("times")
            if (values != null) {
                mTimes.clear()
                for (index in 0 until values.length()) {
                    val value = values.optJSONObject(index)
                    mTimes.add(AttributeValueWeeklyCalendarTime(value))
                }
            }
        }


    }

    // Rebuilds the time list from the selected time ranges
    fun updateTimeRange() {
        // The list is cleared even for an unselected day, leaving it empty; each set flag adds one
        // fixed six-hour range, e.g. morning plus evening gives two entries.
        mTimes.clear()
        if (mValue) {
            if (mMorningTimeRangeSelected) {
                mTimes.add(AttributeValueWeeklyCalendarTime("06:00 am", "12:00 pm"))
            }
            if (mAfternoonTimeRangeSelected) {
                mTimes.add(AttributeValueWeeklyCalendarTime("12:00 pm", "06:00 pm"))
            }
            if (mEveningTimeRangeSelected) {
                mTimes.add(AttributeValueWeeklyCalendarTime("06:00 pm", "12:00 am"))
            }
            if (mOvernightTimeRangeSelected) {
                mTimes.add(AttributeValueWeeklyCalendarTime("12:00 am", "06:00 am"))
            }
        }
    }
}
