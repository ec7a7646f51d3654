/*
 * Shows a provider's recurring weekly availability, or a placeholder when there is none, inside a
 * vertical layout inflated once at construction. updateAvailability picks the path. A non-null
 * availability with at least one day goes to updateRecurringAvailability, and anything else goes
 * to showNoRecurringAvailability. Both paths toggle the same views found by id, so each sets the
 * visibilities it relies on instead of trusting the earlier state. The view talks outward through
 * two LiveDataEvents: one is handed to availabilitySaver when an edit control is tapped, and the
 * other tells the host whether to hide its divider.
 */
package com.drarivia.member.view.profile.widgets

import attributes.AttributeMap
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import care.model.ProviderProfile
import ii.LiveDataEvent
import java.util.Locale
import sh.LayoutIds
import sh.StringIds
import sh.ViewIds
import u90.DateFormatter
import analytics.AnalyticsTracker
import app.AppComponent

class AvailabilityView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {
    /**
     * Backing event passed to availabilitySaver.save on every edit tap; hosts observe it through
     * the read-only saveRecurringAvailabilityLiveData.
     */
    private val _saveRecurringAvailabilityLiveData = LiveDataEvent<AttributeMap>()
    internal val saveRecurringAvailabilityLiveData: LiveDataEvent<AttributeMap> =
        _saveRecurringAvailabilityLiveData

    /**
     * Receives true only when VIEW mode has no availability and this whole view is gone; every
     * other path sends false, so the host can hide or show its matching divider.
     */
    private val _hideAvailabilityDividerLiveData = LiveDataEvent<Boolean>()
    internal val hideAvailabilityDividerLiveData: LiveDataEvent<Boolean> =
        _hideAvailabilityDividerLiveData
    /**
     * Inflating with this as the parent attaches the layout's children and returns this view, so
     * every lookup through mView searches this view's own tree.
     */
    private var mView: View

    companion object {
        /**
         * COMMA is appended after every slot except the last of its day, so a day's slots read as
         * a comma-separated list.
         */
        private const val COMMA = ","
        private const val EMPTY = ""
    }

    /**
     * Normalizes meridiem markers to upper case, e.g. "9:30 am" becomes "9:30 AM" and "5 p.m."
     * becomes "5 PM". Matching is case-sensitive and hits every occurrence. Replacing "am" first
     * leaves "a.m." alone, since the dotted form has no "am" substring.
     */
    private fun replaceTime(value: String): String {
        var result = value
        result = result.replace("am", "AM")
        result = result.replace("a.m.", "AM")
        result = result.replace("pm", "PM")
        result = result.replace("p.m.", "PM")
        return result
    }

    init {
        setOrientation(VERTICAL)
        mView = View.inflate(context, LayoutIds.availability_view, this)
    }

    private fun showNoRecurringAvailability(
            fragment: Fragment,
            profile: ProviderProfile,
            mode: AvailabilityView.Mode
    ) {
        val header = mView.findViewById<TextView>(ViewIds.availabilityHeader)
        val optionsContainer = mView.findViewById<RelativeLayout>(ViewIds.recurringHeader)
        val recurringTimesValue = mView.findViewById<TextView>(ViewIds.recurringTimesValue)
        val recurringDateContainer = mView.findViewById<RelativeLayout>(ViewIds.recurringDateContainer)
        val recurringEditIcon = mView.findViewById<ImageView>(ViewIds.recurringEditIcon)
        val recurringTimesContainer = mView.findViewById<LinearLayout>(ViewIds.recurringTimesContainer)
        val noRecurringAvailabilityCard =
                mView.findViewById<RelativeLayout>(ViewIds.noRecurringAvailabilityCard)
        val addAvailabilityCTA =
                noRecurringAvailabilityCard.findViewById<Button>(ViewIds.addAvailabilityCTA)
        val availabilityHeader =
                noRecurringAvailabilityCard.findViewById<TextView>(ViewIds.availabilityHeader)


        // These parts belong to the populated state and are hidden in both modes, since an earlier
        // call may have shown them.
        recurringTimesValue.visibility = View.GONE
        recurringDateContainer.visibility = View.GONE
        recurringTimesContainer.visibility = View.GONE
        // In VIEW mode there is nothing to show, so the whole section collapses and the host is
        // told to hide its divider.
        if (mode == AvailabilityView.Mode.VIEW) {
            visibility = View.GONE
            header.visibility = View.GONE
            optionsContainer.visibility = View.GONE
            noRecurringAvailabilityCard.visibility = View.GONE
            recurringEditIcon.visibility = View.GONE
            _hideAvailabilityDividerLiveData.setValue(true)
        } else {
            visibility = View.VISIBLE
            header.visibility = View.VISIBLE
            optionsContainer.visibility = View.VISIBLE
            noRecurringAvailabilityCard.visibility = View.VISIBLE
            availabilityHeader.setText(StringIds.no_recurring_availability_header)
            recurringEditIcon.visibility = View.VISIBLE
            _hideAvailabilityDividerLiveData.setValue(false)
            // The edit icon and the add button start the same save flow with the fragment, the
            // profile and the save event. They differ only in the analytics label they record.
            recurringEditIcon.setOnClickListener {
                AppComponent.instance.component().availabilitySaver.save(
                    fragment,
                    profile,
                    _saveRecurringAvailabilityLiveData
                )

                // track edit click
                AnalyticsTracker.getInstance().trackEvent(
                    "Profile Updated",
                    "Hoopla Provider Profile",
                    profile.profileId.getValue(),
                    "Icon",
                    "availability_edit"
                )
            }
            addAvailabilityCTA.setOnClickListener {
                AppComponent.instance.component().availabilitySaver.save(
                    fragment,
                    profile,
                    _saveRecurringAvailabilityLiveData
                )

                // track setup click
                AnalyticsTracker.getInstance().trackEvent(
                    "Profile Updated",
                    "Hoopla Provider Profile",
                    profile.profileId.getValue(),
                    "Button",
                    "availability_setup"
                )
            }
        }
    }

    /**
     * Fills the populated state. The date line reads "Starts <start>" when there is no end date
     * and "<start> - <end>" otherwise, both in MMM d, yyyy format.
     */
    @SuppressLint("SetTextI18n")
    private fun updateRecurringAvailability(
            fragment: Fragment,
            profile: ProviderProfile,
            mode: AvailabilityView.Mode
    ) {
        val recurringHeader = mView.findViewById<RelativeLayout>(ViewIds.recurringHeader)
        val recurringDateContainer = mView.findViewById<RelativeLayout>(ViewIds.recurringDateContainer)
        val recurringDateLabel = mView.findViewById<TextView>(ViewIds.recurringDateLabel)
        val recurringTimesValue = mView.findViewById<TextView>(ViewIds.recurringTimesValue)
        val recurringTimesContainer = mView.findViewById<LinearLayout>(ViewIds.recurringTimesContainer)
        val recurringEditIcon = mView.findViewById<ImageView>(ViewIds.recurringEditIcon)
        val noRecurringAvailabilityCard =
                mView.findViewById<RelativeLayout>(ViewIds.noRecurringAvailabilityCard)

        // Undoes whatever showNoRecurringAvailability hid, since it may have run earlier on this
        // same view.
        noRecurringAvailabilityCard.visibility = View.GONE
        visibility = View.VISIBLE
        mView.findViewById<TextView>(ViewIds.availabilityHeader).visibility = View.VISIBLE
        _hideAvailabilityDividerLiveData.setValue(false)
        recurringHeader.visibility = View.VISIBLE
        recurringDateContainer.visibility = View.VISIBLE
        recurringTimesContainer.visibility = View.VISIBLE
        // Only EDIT shows the icon, but the listener is attached in both modes and cannot be
        // tapped while the icon is gone. Unlike the placeholder path, this path sends no analytics
        // event.
        recurringEditIcon.visibility =
                if (mode == AvailabilityView.Mode.EDIT)
                    View.VISIBLE
                else
                    View.GONE
        recurringEditIcon.setOnClickListener {
            AppComponent.instance.component().availabilitySaver.save(
                fragment,
                profile,
                _saveRecurringAvailabilityLiveData
            )
        }

        // show update time
        recurringTimesValue.visibility = View.VISIBLE
        // Puts the stored last-updated timestamp, as it is, into the string resource's format
        // argument.
        recurringTimesValue.text = context?.getString(
            StringIds.recurring_availability_updated,
            profile.recurringAvailability.lastUpdatedTimeStamp
        )

        // show date
        recurringDateLabel.text =
                if (profile.recurringAvailability.endDate == null) {
                    "Starts ${
                        DateFormatter.formatDate(
                            profile.recurringAvailability.startDate,
                            "MMM d, yyyy"
                        )
                    }"
                } else {
                    "${
                        DateFormatter.formatDate(
                            profile.recurringAvailability.startDate,
                            "MMM d, yyyy"
                        )
                    } - ${
                        DateFormatter.formatDate(
                            profile.recurringAvailability.endDate,
                            "MMM d, yyyy"
                        )
                    }"
                }

        // show recurring times
        recurringTimesContainer.removeAllViews()
        // Builds one row per slot across all days in order. The two indices decide each row's
        // styling: the first row overall, the first slot of each day, the last slot of each day
        // and the last row overall. Example: Monday with two slots and Tuesday with one gives
        // "Monday 9:00 AM - 12:00 PM,", then a row with a hidden day name and "1:00 PM - 5:00 PM",
        // then a Tuesday row.
        profile.recurringAvailability.days.forEachIndexed { indexDay, day ->
            day.slots.forEachIndexed { indexSlot, slot ->
                val item = View.inflate(context, LayoutIds.availability_recurring_time_item, null)
                val recurringTimeImage = item.findViewById<ImageView>(ViewIds.recurringTimeImage)
                val recurringTimeDay = item.findViewById<TextView>(ViewIds.recurringTimeDay)
                val recurringTime = item.findViewById<TextView>(ViewIds.recurringTime)

                // Each slot time is trimmed, parsed as 24-hour HH:mm and rendered as h:mm a, so
                // "13:05" ends up as "1:05 PM" after replaceTime.
                val startTime =
                        DateFormatter.convertTime(
                                slot.startTime.trim(),
                                "HH:mm",
                                "h:mm a"
                        )
                val endTime =
                        DateFormatter.convertTime(
                                slot.endTime.trim(),
                                "HH:mm",
                                "h:mm a"
                        )

                // Only the very first row shows the image. This branch is taken only if the
                // freshly inflated row's image starts out GONE.
                if (indexDay == 0 && indexSlot == 0 && (recurringTimeImage.visibility == View.GONE)) {
                    // make first item checked
                    recurringTimeImage.visibility = View.VISIBLE
                    // The week day value is lower-cased and its first letter title-cased, e.g.
                    // "MONDAY" becomes "Monday".
                    recurringTimeDay.text =
                            day.weekDay.value.lowercase(Locale.ENGLISH).replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(
                                        Locale.US
                                ) else it.toString()
                            }
                    val formattedStartTime = replaceTime(startTime!!)
                    recurringTime.text =
                            "$formattedStartTime - ${replaceTime(endTime!!)}" +
                            (if (indexSlot < day.slots.size - 1)
                                COMMA
                            else
                                EMPTY)
                } else {
                    // make others invisible
                    recurringTimeImage.visibility = View.INVISIBLE
                    recurringTimeDay.text =
                            day.weekDay.value.lowercase(Locale.ENGLISH).replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(
                                        Locale.US
                                ) else it.toString()
                            }
                    // Only a day's first slot shows its name. INVISIBLE rather than GONE keeps the
                    // column width, so later slots line up under the first.
                    recurringTimeDay.visibility =
                            if (indexSlot == 0)
                                View.VISIBLE
                            else
                                View.INVISIBLE

                    val formattedStartTime = replaceTime(startTime!!)
                    recurringTime.text =
                            "$formattedStartTime - ${replaceTime(endTime!!)}" +
                            (if (indexSlot < day.slots.size - 1)
                                COMMA
                            else
                                EMPTY)
                }

                val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The very first row gets 16 of top margin to separate it from the header, and all
                // other rows get 8. Only the last slot of the last day gets 16 at the bottom.
                if (indexDay == 0 && indexSlot == 0) {
                    lp.topMargin = xf.DimensUtils.toPx(16f)
                } else {
                    lp.topMargin = xf.DimensUtils.toPx(8f)
                }
                if (indexDay == profile.recurringAvailability.days.size - 1 && indexSlot == day.slots.size - 1) {
                    lp.bottomMargin = xf.DimensUtils.toPx(16f)
                } else {
                    lp.bottomMargin = xf.DimensUtils.toPx(0f)
                }
                recurringTimesContainer.addView(item, lp)
            }
        }

    }

    /**
     * Can be called again with a new profile or mode, since each path resets the visibilities it
     * uses. A null availability and an empty day list both lead to the placeholder.
     */
    fun updateAvailability(
            fragment: Fragment,
            profile: ProviderProfile,
            mode: AvailabilityView.Mode
    ) {
        val availability = profile.recurringAvailability
        if (availability != null && availability.days.isNotEmpty()) {
            updateRecurringAvailability(fragment, profile, mode)
        } else {
            showNoRecurringAvailability(fragment, profile, mode)
        }
    }

    /**
     * VIEW hides the edit controls and collapses the section when it is empty; EDIT shows the edit
     * icon and, when empty, the add-availability card.
     */
    enum class Mode {
        VIEW, EDIT
    }
}
