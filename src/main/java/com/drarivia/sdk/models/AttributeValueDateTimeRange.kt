/*
 * Holds a date-and-time range attribute: date bounds and durations under constraints.date,
 * time-of-day bounds under constraints.time, and a start and an end that each pair a LocalDate
 * with a time string. isValid first checks the dates alone, then pairs each date with its time
 * through c_2.compareDayTimes for the bound and ordering checks, returning an empty string on
 * success or the first failing message. isValid can also rewrite mEndTime, so calling it changes
 * what toJSON and toSerializable write afterwards. update replaces all four start and end values
 * from a JSON string.
 */
package com.drarivia.sdk.models

import com.bumptech.glide.c_2
import datetime.toDateString
import datetime.toDisplayString
import org.json.JSONObject
import java.time.LocalDate
import java.time.format.DateTimeFormatter

open class AttributeValueDateTimeRange(jsonObject: JSONObject): Attribute(jsonObject) {

    @Transient
    private val jsonObject: JSONObject = jsonObject
    val mPresentation = AttributePresentation(jsonObject.optJSONObject("presentation"))
    /**
     * Shared yyyy-MM-dd pattern for reading dates in the constructor and in update.
     */
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    @Transient
    private val constraints: JSONObject? = jsonObject.optJSONObject("constraints")
    @Transient
    private val dateConstraints: JSONObject? = constraints?.optJSONObject("date")
    @Transient
    private val timeConstraints: JSONObject? = constraints?.optJSONObject("time")

    @Transient
    private val value: JSONObject? = jsonObject.optJSONObject("value")

    @Transient
    private val start: JSONObject? = value?.optJSONObject("start")
    @Transient
    private val end: JSONObject? = value?.optJSONObject("end")

    /**
     * optInt gives 0 for a missing key, so these are null only when there is no date constraint
     * object.
     */
    val mMinDateDuration: Int? = dateConstraints?.optInt("minDuration", 0)
    private val mMaxDateDuration: Int? = dateConstraints?.optInt("maxDuration", 0)
    /**
     * LocalDate.parse fails on a malformed "min" or "max"; a missing one, or no "date" constraint,
     * leaves it null, and isValid then checks nothing.
     */
    val mMinDate = dateConstraints?.optString("min")?.takeIf { it.isNotEmpty() }?.run { LocalDate.parse(this, dateFormatter) }
    val mMaxDate = dateConstraints?.optString("max")?.takeIf { it.isNotEmpty() }?.run { LocalDate.parse(this, dateFormatter) }
    /**
     * optString returns an empty string for a missing key, so these are null only when there is no
     * time constraint object.
     */
    val mMinTime = timeConstraints?.optString("min")
    val mMaxTime = timeConstraints?.optString("max")
    /**
     * A missing start or end object, or a missing date key, defaults to today; an empty date
     * string still reaches LocalDate.parse here, whereas update treats it as missing.
     */
    var mStartDate: LocalDate? = start?.takeIf { it.has("date") }?.optString("date")?.run { LocalDate.parse(this, dateFormatter) } ?: LocalDate.now()
    var mStartTime = start?.optString("time")
    var mEndDate: LocalDate? = end?.takeIf { it.has("date") }?.optString("date")?.run { LocalDate.parse(this, dateFormatter) } ?: LocalDate.now()
    var mEndTime = end?.optString("time")


    /**
     * Returns with no error unless constraints and both min and max dates exist, so the time
     * bounds are never enforced on their own.
     */
    override fun isValid(): String {
        if (constraints == null || mMinDate == null || mMaxDate == null){
            return ""
        }
        val minDateDuration = mMinDateDuration?:0
        val maxDateDuration = mMaxDateDuration?:0
        val mStartDate = this.mStartDate
        if (mStartDate == null){
            return "Please enter start date"
        }
        var mEndDate = this.mEndDate
        if ( mStartDate.isBefore(mMinDate) ){
            return "Please enter start date equal or after ${mMinDate.format(DateTimeFormatter.ofPattern("MMM d"))}"
        }

        if (mEndDate != null && mStartDate.isAfter(mEndDate)){
            return "Please enter start date equal or before ${mEndDate.format(DateTimeFormatter.ofPattern("MMM d"))}"
        }

        if (minDateDuration > 0) {
            if (mEndDate == null){
                return "Please enter end date"
            }
            if (mEndDate.isAfter(mMaxDate)){
                return "Please enter end date equal or before ${mMaxDate.format(DateTimeFormatter.ofPattern("MMM d"))}"
            }
            if (mEndDate.isBefore(mStartDate)){
                return "Please enter end date equal or after ${mStartDate.format(DateTimeFormatter.ofPattern("MMM d"))}"
            }
        } else if (maxDateDuration > 0) {
            // plusDays counts calendar days: a start on the 10th with maxDuration 5 allows an end
            // up to the 15th.
            val permitedEndDateUntil = mStartDate.plusDays(maxDateDuration.toLong())
            if (mEndDate != null && mEndDate.isAfter(permitedEndDateUntil)){
                return "Please enter end date equal or before ${permitedEndDateUntil.format(DateTimeFormatter.ofPattern("MMM d"))}"
            }
        } else {
            if (mEndDate == null){
                mEndDate = mStartDate
            }
            if (mEndDate != null && mEndDate.isBefore(mStartDate)){
                return "Please enter end date equal or after ${mStartDate.format(DateTimeFormatter.ofPattern("MMM d"))}"
            }
        }

        // A negative result means the start date and time fall before the min date and time.
        if (c_2.compareDayTimes(mStartTime, mMinTime, mStartDate.atStartOfDay(), mMinDate.atStartOfDay()) < 0) {
            return "The start date and time should be after ${mMinDate.atStartOfDay().toDisplayString()} ${c_2.toDisplayTimeOrEmpty(mMinTime)}"
        }

        // Without an end date, the end falls on the start day or, if the end time is not later, on the next day
        if (this.mEndDate == null) {
            val startTime = mStartTime
            val endTimeOfDay = mEndTime
            if (startTime != null && endTimeOfDay != null) {
                mEndDate = if (c_2.compareDayTimes(startTime, endTimeOfDay, mStartDate.atStartOfDay(), mStartDate.atStartOfDay()) < 0) {
                    mStartDate
                } else {
                    mStartDate.plusDays(1)
                }
            }
        }

        // An end time of 00:00 on the max date is rewritten to 24:00 in the field itself before
        // the max check, and the change persists after isValid returns.
        if (mEndDate!!.isEqual(mMaxDate) and (mEndTime == "00:00")) {
            mEndTime = "24:00"
        }
        val endTime = mEndTime
        val maxTime = mMaxTime
        // The max check is skipped when either the end time or the max time is null.
        if (endTime != null && maxTime != null) {
            if (c_2.compareDayTimes(endTime, maxTime, mEndDate.atStartOfDay(), mMaxDate.atStartOfDay()) > 0) {
                return  "The end date and time should be before ${mMaxDate.atStartOfDay().toDisplayString()} ${c_2.toDisplayTimeOrEmpty(mMaxTime)}"
            }
        }

        // The same rewrite applies when start and end fall on one day, before the final ordering
        // check.
        if (mStartDate.isEqual(mEndDate) and (mEndTime == "00:00")) {
            mEndTime = "24:00"
        }
        if (c_2.compareDayTimes(mStartTime, mEndTime, mStartDate.atStartOfDay(), mEndDate.atStartOfDay()) > 0) {
            return  "The end date and time should be after start date and time"
        }
        return ""
    }

    /**
     * Writes start and end under the attribute id as nested date and time objects; an unset end
     * date falls back to the start date, or to an empty string when both are null. A null time is
     * left out, since org.json put with a null value removes the key.
     */
    override fun toJSON(jsonObject: JSONObject): JSONObject {
        jsonObject.put(mId, JSONObject().apply {
            put("start", JSONObject().apply {
                put("date", mStartDate?.atStartOfDay()?.toDateString() ?: "")
                put("time", mStartTime)
            })
            put("end", JSONObject().apply {
                put("date", if (mEndDate == null) mStartDate?.atStartOfDay()?.toDateString() ?: "" else mEndDate?.atStartOfDay()?.toDateString() ?: "")
                put("time", mEndTime)
            })
        })
        return jsonObject
    }

    override fun toSerializable(): JSONObject {
        return super.toSerializable().apply {
            // The time object is written whenever constraints exist, even if the input had none,
            // with null bounds omitted by put.
            if (constraints != null) {
                put("constraints", JSONObject().apply {

                    put("date", JSONObject().apply {
                        put("minDuration", mMinDateDuration)
                        put("maxDuration", mMaxDateDuration)
                        put("min", mMinDate?.atStartOfDay()?.toDateString())
                        put("max", mMaxDate?.atStartOfDay()?.toDateString())
                    })
                    put("time", JSONObject().apply {
                        put("min", mMinTime)
                        put("max", mMaxTime)
                    })
                })
            }

            put("value", JSONObject().apply {
                put("start", JSONObject().apply {
                    mStartDate?.run {
                        put("date", atStartOfDay().toDateString())
                    } ?: put("date", "")
                    put("time", mStartTime)
                })
                put("end", JSONObject().apply {
                    mEndDate?.run {
                        put("date", atStartOfDay().toDateString())
                    } ?: put("date", "")
                    put("time", mEndTime)
                })

            })
            put("presentation", mPresentation.toSerializable())
        }
    }

    /**
     * Calls for other ids are ignored; a missing or empty date becomes today, and a missing start
     * or end object makes its time null. JSONObject throws on a value that is not a JSON object.
     */
    override fun update(id: String, value: String) {
        if (this.mId == id){
            val template = JSONObject(value)
            val start = template.optJSONObject("start")
            val end = template.optJSONObject("end")
            mStartDate = start?.optString("date")?.takeIf { it.isNotEmpty() }?.run { LocalDate.parse(this, dateFormatter) } ?: LocalDate.now()
            mStartTime = start?.optString("time")
            mEndDate = end?.optString("date")?.takeIf { it.isNotEmpty() }?.run { LocalDate.parse(this, dateFormatter) } ?: LocalDate.now()
            mEndTime = end?.optString("time")
        }
    }

}
