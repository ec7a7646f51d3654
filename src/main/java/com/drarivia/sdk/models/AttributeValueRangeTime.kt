/*
 * Handles ranges whose bounds are clock times. Stored values pass through c_2.toDisplayTime when
 * the parent constructor calls populateRangeValues, and back through c_2.toServerTime in
 * rangeJson, which toJSON and the parent's toSerializable both use. checkRange and
 * getRangeBarValues parse "hours:minutes" strings into java.sql.Time, so only the hour and minute
 * take part in comparisons. Bar options step from min to max by the interval, read as whole
 * minutes, and are formatted with FormatType.HH_MM_A.
 */
package com.drarivia.sdk.models

import com.bumptech.glide.c_2
import org.json.JSONObject
import java.sql.Time
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class AttributeValueRangeTime(@Transient private val jsonObject: JSONObject) :
    AttributeValueRange(jsonObject) {

    override fun checkRange(): String? {
        // Equal bounds, including both null, are rejected with the message mapped to mId rather
        // than the shared error; the !! throws if the map has no entry for mId.
        if (mLowerValue == mHigherValue) return mValueErrorMap[mId]!!
        if (mLowerValue != null) {
            // drop the AM/PM markers, spaces around the numbers are trimmed below
            val currentValue = mLowerValue!!.
                                    replace("AM", "").
                                    replace("am", "").
                                    replace("a.m.", "").
                                    replace("PM", "").
                                    replace("pm", "").
                                    replace("p.m.", "").
                                    split(":")
            // The hour is taken as written, so "9:30 PM" and "9:30 AM" both give 9:30.
            val currentTime = Time(currentValue[0].trim().toInt(),currentValue[1].trim().toInt(),0)
            if (mHigherValue != null) {
                val nextValue = mHigherValue!!.
                                    replace("AM", "").
                                    replace("am", "").
                                    replace("a.m.", "").
                                    replace("PM", "").
                                    replace("pm", "").
                                    replace("p.m.", "").
                                    split(":")
                val postTime = Time(nextValue[0].trim().toInt(),nextValue[1].trim().toInt(), 0)

                // Min is compared only with the lower time and max only with the higher, and
                // neither check runs unless both values are set.
                if (!mMinValue.isNullOrBlank()) {
                    // No AM/PM stripping happens here, so constraint strings must already be plain
                    // "HH:mm".
                    val minValue = mMinValue!!.split(":")
                    val minTime = Time(minValue[0].trim().toInt(),minValue[1].trim().toInt(), 0)
                    if(currentTime.before(minTime)) return error
                }
                if (!mMaxValue.isNullOrBlank()) {
                    val maxValue = mMaxValue!!.split(":")
                    val maxTime = Time(maxValue[0].trim().toInt(),maxValue[1].trim().toInt(), 0)
                    if(postTime.after(maxTime)) return error
                }
            }
        }
        return ""
    }

    override fun getRangeBarValues(): List<String> {
        var values = listOf<String>()
        values = if (mMinValue.isNullOrBlank() || mMaxValue.isNullOrBlank() || mInterval.isNullOrBlank()) {
            listOf()
        } else {
            val _values: MutableList<String> = mutableListOf()

            val minTime = mMinValue!!.split(":")
            val min = Time(minTime[0].toInt(),minTime[1].toInt(), 0)

            val maxTime = mMaxValue!!.split(":")
            val max = Time(maxTime[0].toInt(),maxTime[1].toInt(), 0)

            val cal: Calendar = Calendar.getInstance()
            cal.time = min
            // SimpleDateFormat here uses the default locale, which decides the AM/PM text
            // produced.
            val dateFormat: DateFormat = SimpleDateFormat(FormatType.HH_MM_A.value)
            val start = dateFormat.format(Time(cal.timeInMillis))
            _values.add(start)

            // The last step may reach or overshoot max; that step is dropped, so max itself
            // closes the list.
            while(cal.time.before(max)){
                // toInt needs a whole-number interval string such as "15".
                cal.add(Calendar.MINUTE, mInterval!!.toInt())
                if (!cal.time.before(max)) break
                val start = dateFormat.format(Time(cal.timeInMillis))
                _values.add(start)
            }

            // Example: min 09:00, max 10:00, interval 25 gives 09:00, 09:25, 09:50, then 10:15
            // breaks the loop and 10:00 is added here, each formatted.
            cal.time = max
            _values.add(dateFormat.format(Time(cal.timeInMillis)))

            _values
        }

        return values
    }

    override fun populateRangeValues() {
        // A null "value" object passes null for both bounds.
        mLowerValue = c_2.toDisplayTime(value?.optString("lowerValue"), true)
        mHigherValue = c_2.toDisplayTime(value?.optString("higherValue"), true)
    }

    override fun rangeJson(): JSONObject {
        val json = JSONObject()
        json.put("lowerValue", c_2.toServerTime(mLowerValue))
        json.put("higherValue", c_2.toServerTime(mHigherValue))
        return json
    }

    /**
     * This method fills a JSON with the saved range values.
     * @return the JSONObject filled with the attribute's values.
     */
    override fun toJSON(jsonObject: JSONObject): JSONObject {
        jsonObject.put(mId, rangeJson())
        return jsonObject
    }

}
