/*
 * Holds a date-range attribute read from JSON, with optional min and max dates and durations under
 * constraints.date and start and end dates under value, all in the yyyy-MM-dd pattern. isValid
 * checks the current dates against those constraints and returns an empty string on success or the
 * message of the first rule that fails. update replaces both dates from a JSON string, toJSON
 * writes the submitted dates under mId, and toSerializable rebuilds the shape the constructor
 * reads.
 */
package com.drarivia.sdk.models

import com.bumptech.glide.c_2
import org.json.JSONObject
import java.util.Date

open class AttributeValueDateRange(jsonObject: JSONObject): Attribute(jsonObject) {

    @Transient
    private val jsonObject: JSONObject = jsonObject
    val mPresentation = AttributePresentation(jsonObject.optJSONObject("presentation"))

    @Transient
    private val constraints: JSONObject? = jsonObject.optJSONObject("constraints")
    @Transient
    private val dateConstraints: JSONObject? = constraints?.optJSONObject("date")

    @Transient
    private val value: JSONObject? = jsonObject.optJSONObject("value")

    @Transient
    private val start: JSONObject? = value?.optJSONObject("start")
    @Transient
    private val end: JSONObject? = value?.optJSONObject("end")

    /**
     * optInt gives 0 for a missing key, so these are null only when there is no date constraint
     * object, and isValid reads null as 0.
     */
    val mMinDateDuration: Int? = dateConstraints?.optInt("minDuration", 0)
    val mMaxDateDuration: Int? = dateConstraints?.optInt("maxDuration", 0)
    val mMinDate = c_2.parseDate(dateConstraints?.optString("min"), "yyyy-MM-dd")
    val mMaxDate = c_2.parseDate(dateConstraints?.optString("max"), "yyyy-MM-dd")
    var mStartDate = c_2.parseDate(start?.optString("date"), "yyyy-MM-dd")
    var mEndDate = c_2.parseDate(end?.optString("date"), "yyyy-MM-dd")

    /**
     * With no constraints object every input passes, even a missing start date.
     */
    override fun isValid(): String {
        if (constraints == null){
            return ""
        }

        val minDateDuration = mMinDateDuration ?: 0
        val maxDateDuration = mMaxDateDuration ?: 0
        val mStartDate = this.mStartDate
        if (mStartDate == null){
            return "Please enter start date"
        }
        var mEndDate = this.mEndDate

        if (mMinDate != null && mStartDate.before(mMinDate)){
            return "Please enter start date equal or after ${c_2.formatDate(mMinDate, "MMM d")}"
        }

        if (mEndDate != null && mStartDate.after(mEndDate)){
            return "Please enter start date equal or before ${c_2.formatDate(mEndDate, "MMM d")}"
        }

        // A positive minDuration makes the end date mandatory and keeps it between the start date
        // and the max date.
        if (minDateDuration > 0) {
            if (mEndDate == null){
                return "Please enter end date"
            }
            if (mMaxDate != null && mEndDate.after(mMaxDate)){
                return "Please enter end date equal or before ${c_2.formatDate(mMaxDate, "MMM d")}"
            }
            if (mEndDate.before(mStartDate)){
                return "Please enter end date equal or after ${c_2.formatDate(mStartDate, "MMM d")}"
            }
        } else if (maxDateDuration > 0) {
            // Adds whole days in milliseconds as a Long, so the Int product cannot overflow: a
            // start on the 1st with maxDuration 3 allows ends up to the same time on the 4th.
            val permitedEndDateUntil = Date(mStartDate.time).apply { time += maxDateDuration * 86400000L }
            if (mEndDate != null && mEndDate.after(permitedEndDateUntil)){
                return "Please enter end date equal or before ${c_2.formatDate(permitedEndDateUntil, "MMM d")}"
            }
        } else {
            // A missing end counts as the start only for this local check; the field stays null.
            if (mEndDate == null){
                mEndDate = mStartDate
            }
            if (mEndDate != null && mEndDate.before(mStartDate)){
                return "Please enter end date equal or after ${c_2.formatDate(mStartDate, "MMM d")}"
            }
        }

        // compareValues orders null below any date, so a missing min date never fails here.
        if (compareValues(mStartDate, mMinDate) < 0) {
            return "The start date should be after ${c_2.formatDate(mMinDate, "MMM d")}"
        }
        // A missing end date is treated as the start date
        if (this.mEndDate == null) {
            mEndDate = mStartDate
        }
        // By now a null end has been replaced by the start, so the max bound always applies to a
        // date.
        if (mMaxDate != null && compareValues(mEndDate, mMaxDate) > 0) {
            return "The end date should be before ${c_2.formatDate(mMaxDate, "MMM d")} "
        }
        if (compareValues(mStartDate, mEndDate) > 0) {
            return "The end date should be after start date"
        }
        return ""
    }

    /**
     * Writes a flat object of start and end date strings under the attribute id, adding end only
     * when it is set; this differs from the nested start.date shape that update reads.
     */
    override fun toJSON(jsonObject: JSONObject): JSONObject {
        jsonObject.put(mId, JSONObject().apply {
            put("start", c_2.formatDate(mStartDate, "yyyy-MM-dd"))
            mEndDate?.run{
                put("end", c_2.formatDate(this, "yyyy-MM-dd"))
            }
        })
        return jsonObject
    }

    override fun toSerializable(): JSONObject {
        return super.toSerializable().apply {
            if (constraints != null) {
                put("constraints", JSONObject().apply {

                    put("date", JSONObject().apply {
                        put("minDuration", mMinDateDuration)
                        put("maxDuration", mMaxDateDuration)
                        put("min", c_2.formatDate(mMinDate, "yyyy-MM-dd"))
                        put("max", c_2.formatDate(mMaxDate, "yyyy-MM-dd"))
                    })

                })
            }

            put("value", JSONObject().apply {
                put("start", JSONObject().apply {
                    if (mStartDate  == null){
                        put("date", "")
                    } else {
                        put("date", c_2.formatDate(mStartDate!!, "yyyy-MM-dd"))
                    }
                })
                put("end", JSONObject().apply {
                    if (mEndDate == null){
                        put("date", "")
                    } else {
                        put("date", c_2.formatDate(mEndDate!!, "yyyy-MM-dd"))
                    }
                })

            })

            put("presentation", mPresentation.toSerializable())
        }
    }

    /**
     * Other ids are ignored; value must be a JSON object string, since JSONObject throws on
     * malformed text.
     */
    override fun update(id: String, value: String) {
        if (this.mId == id){
            val template = JSONObject(value)
            val start = template.optJSONObject("start")
            val end = template.optJSONObject("end")
            mStartDate = c_2.parseDate(start?.optString("date"), "yyyy-MM-dd")
            mEndDate = c_2.parseDate(end?.optString("date"), "yyyy-MM-dd")
        }
    }

}
