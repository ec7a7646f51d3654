/*
 * Models a weekly-calendar attribute read from a JSON object. It holds presentation settings, day
 * and time labels, seven day entries and optional min/max/interval constraints. The constructor
 * parses each part once, and getValues builds the day array both there and in update. isValid
 * checks the selected days against the pattern type and the minimum count. toJSON emits only the
 * selected days under the attribute id, and toSerializable writes the model back in the shape the
 * constructor reads.
 */
package com.drarivia.sdk.models

import org.json.JSONArray
import org.json.JSONObject

class AttributeValueWeeklyCalendar(@Transient private val jsonObject: JSONObject) : Attribute(jsonObject) {

    val mPresentation: AttributePresentation
    @Transient
    private val value: JSONObject?
    val mDayLabel: String?
    val mTimeLabel: String?
    var mTimeAppliedToAllDays: Boolean = false
    var mValues: Array<AttributeValueWeeklyCalendarDay>
    @Transient
    private val constraints: JSONObject?
    val mMinValue: Int?
    val mMaxValue: Int?
    val mInterval: Int?

    init {
        mPresentation = AttributePresentation(jsonObject.optJSONObject("presentation"))

        value = jsonObject.optJSONObject("value")
        mDayLabel = value?.optString("dayLabel")
        mTimeLabel = value?.optString("timeLabel")
        mTimeAppliedToAllDays = value?.optBoolean("timeAppliesToAllDays") ?: false
        mValues = getValues(jsonObject)

        constraints = jsonObject.optJSONObject("constraints")
        // optInt yields 0 for an absent key, so these three are null only when the whole
        // constraints object is missing; with constraints but no min, mMinValue is 0 and the count
        // check in isValid never fails.
        mMinValue = constraints?.optInt("min")
        mMaxValue = constraints?.optInt("max")
        mInterval = constraints?.optInt("interval")
    }

    private fun getValues(jsonObject: JSONObject): Array<AttributeValueWeeklyCalendarDay> {
        // Every day starts as an unselected default, Sunday first, so days absent from the input
        // still fill their slot.
        val values = arrayOf<AttributeValueWeeklyCalendarDay>(AttributeValueWeeklyCalendarDay(WeekDay.SUN), AttributeValueWeeklyCalendarDay(WeekDay.MON), AttributeValueWeeklyCalendarDay(WeekDay.TUE), AttributeValueWeeklyCalendarDay(WeekDay.WED), AttributeValueWeeklyCalendarDay(WeekDay.THU), AttributeValueWeeklyCalendarDay(WeekDay.FRI), AttributeValueWeeklyCalendarDay(WeekDay.SAT))

        val values2 = jsonObject.optJSONObject("value")?.optJSONArray("days")

        if (values2 != null) {
            // index follows the position in WeekDay.values(), so slot i takes the entry whose id
            // equals the i-th constant's value; this lines up with the default array only while
            // that enum runs SUN through SAT.
            var index: Int = 0
            for (weekDay in WeekDay.values()) {
                for (index2 in 0 until values2.length()) {
                    // A days entry that is not a JSON object makes this cast throw; if two entries
                    // share an id, the break keeps the first.
                    val day = values2[index2] as JSONObject
                    if (day.optString("id") == weekDay.value) {
                        values[index] = AttributeValueWeeklyCalendarDay(weekDay, day)
                        break
                    }
                }
                index++
            }
        }

        return values
    }

    override fun isValid(): String? {
        // With no constraints every state passes; the empty string, not null, means valid.
        if (constraints != null) {
            var count = 0
            for (day in mValues) {
                if (day.mValue) {
                    // For the time-range patterns, an empty-times day with at least one range flag
                    // set still falls through to the start/end check below.
                    if (mPresentation.mPatternLibType == PatternLibType.WEEKLY_CALENDAR_MAE_TIME_RANGE || mPresentation.mPatternLibType == PatternLibType.WEEKLY_CALENDAR_MAEO_TIME_RANGE) {

                        if (day.mTimes.isEmpty()) {
                            //TO check whether atleast one time range is selected..
                            if (!(day.mMorningTimeRangeSelected || day.mAfternoonTimeRangeSelected ||
                                            day.mEveningTimeRangeSelected || day.mOvernightTimeRangeSelected)
                            ) {
                                return "Please select a time"
                            }
                        } else {
                            // Days that already have times skip the start/end comparison
                            count += 1
                            continue
                        }

                    }
                    if (day.mStartTime == day.mEndTime) {
                        return mValueErrorMap[mId]
                    }

                    count += 1
                }
            }
            // Example: min 2 with only Sunday selected leaves count at 1, so the inherited error
            // is returned.
            if (mMinValue != null && count < mMinValue) {
                return error
            }
        }
        return ""
    }

    override fun toJSON(jsonObject: JSONObject): JSONObject {
        var jsonArray: JSONArray? = null
        for (data in mValues) {
            if (data.mValue) {
                // The array is created lazily, so with no day selected the id key is left out
                // rather than mapped to an empty array.
                if (jsonArray == null) {
                    jsonArray = JSONArray()
                }
                jsonArray.put(data.toJSON())
            }
        }
        if (jsonArray != null) {
            jsonObject.put(mId, jsonArray)
        }
        return jsonObject
    }

    override fun toSerializable(): JSONObject {
        val jsonObject = super.toSerializable()

        val attributeValue = JSONObject()
        attributeValue.put("dayLabel", mDayLabel)
        attributeValue.put("timeLabel", mTimeLabel)
        val values = JSONArray()
        for (day in mValues) {
            values.put(day.toSerializable())
        }
        attributeValue.put("days", values)
        jsonObject.put("value", attributeValue)

        if (constraints != null) {
            val attributeConstraints = JSONObject()
            attributeConstraints.put("min", mMinValue)
            attributeConstraints.put("max", mMaxValue)
            attributeConstraints.put("interval", mInterval)
            jsonObject.put("constraints", attributeConstraints)
        }

        jsonObject.put("presentation", mPresentation.toSerializable())

        return jsonObject
    }

    override fun update(id: String, value: String) {
        if (mId == id) {
            // The string must parse as an object whose value.days holds day entries, as the
            // constructor reads; malformed JSON throws, and unlisted days revert to unselected
            // defaults.
            mValues = getValues(JSONObject(value))
        }
    }
}
