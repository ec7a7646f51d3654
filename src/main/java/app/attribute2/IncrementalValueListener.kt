/*
 * Serves as one callback for three unrelated interfaces, reading its three untyped slots
 * differently depending on which method fires. As a ResponseCallback they are a
 * MemberSessionHandler, RequestQueue and StatusCallback. As a SelectionListener they are an
 * IncrementalSelector, AttributePageFragment and AttributeMode, and as a range listener an
 * AttributeValueWeeklyCalendar, fragment and mode. A caller must fill the slots to match the
 * interface it registers the object under, or the casts throw ClassCastException.
 */
package app.attribute2

import app.attribute.result.RequestQueue
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import app.member.MemberSessionHandler
import app.member.StatusCallback

import com.drarivia.patternlib.IncrementalSelector
import com.drarivia.patternlib.SelectionListener
import rangebar.RangeChangeListener as ViewTag
import com.drarivia.sdk.models.AttributeValueInteger
import com.drarivia.sdk.models.AttributeValueWeeklyCalendar
import com.drarivia.sdk.models.AttributeValueWeeklyCalendarTime
import com.custom.rangebarlib.RangeBar

import org.json.JSONException
import org.json.JSONObject

class IncrementalValueListener : SelectionListener, ViewTag, ResponseCallback {
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val kind: Int
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.first = first
        this.second = second
        this.third = third
        this.kind = kind
    }

    override fun onResponse(response: JSONObject?, responseCode: ServerStatus?, responseMessage: String?, message: String?) {
        val handler = first as MemberSessionHandler
        val queue = second as RequestQueue
        val callback = third as StatusCallback
        if(responseCode == ServerStatus.OK)
        {
            try
            {
                // A missing "data" object throws JSONException and is reported as
                // INVALID_SERVER_RESPONSE with an empty message, while a missing username becomes
                // an empty string.
                val data = response!!.getJSONObject("data")
                val userName = data.optString("username", "")
                handler.handleEnrollmentResponse(userName, response, queue, callback)
            } catch (jsonException: JSONException)
            {
                jsonException.printStackTrace()
                callback.onStatus(ServerStatus.INVALID_SERVER_RESPONSE, "")
            }
        } else
        {
            // Non-OK statuses pass straight to the callback with the message argument;
            // responseMessage is not used.
            callback.onStatus(responseCode, message)
        }
    }

    override fun onSelectionChanged(selector: IncrementalSelector?, oldValue: Int, newValue: Int) {
        val incrementalSelector = first as IncrementalSelector
        val fragment = second as AttributePageFragment
        val mode = third as AttributeMode
        // The selector parameter is ignored in favour of the one in the first slot, whose tag must
        // be an AttributeValueInteger.
        val attribute = incrementalSelector.tag
        val attributeValueInteger = attribute as AttributeValueInteger
        attributeValueInteger.mValue = newValue
        fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
        // The value view is enabled only for nonzero values, e.g. 0 disables it and 3 enables it.
        val state = newValue != 0
        incrementalSelector.valueView.isEnabled = state
    }

    override fun onRangeChanged(rangeBar: RangeBar?, startPin: String?, endPin: String?) {
        val attributeValueWeeklyCalendar = first as AttributeValueWeeklyCalendar
        val fragment = second as AttributePageFragment
        val type = third as AttributeMode
        val iterator = attributeValueWeeklyCalendar.mValues.iterator()
        while (iterator.hasNext())
        {
            val next = iterator.next()
            // Only days whose mValue is true take the new range; unchecked days keep their
            // previous times.
            if (next.mValue)
            {
                val intString: String = com.bumptech.glide.c_2.toServerTime(startPin)
                next.mStartTime = intString
                val intString2: String = com.bumptech.glide.c_2.toServerTime(endPin)
                next.mEndTime = intString2
                // Overwriting the first slot keeps one range per day. A day with no slots gets a
                // new one built from the raw pin strings rather than the converted ones, so both
                // pins must be non-null.
                if (next.mTimes.size > 0)
                {
                    next.mTimes[0].mStartTime = next.mStartTime
                    next.mTimes[0].mEndTime = next.mEndTime
                } else
                {
                    val time = AttributeValueWeeklyCalendarTime(startPin!!, endPin!!)
                    next.mTimes.add(time)
                }
            }
        }
        fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, type)
    }
}
