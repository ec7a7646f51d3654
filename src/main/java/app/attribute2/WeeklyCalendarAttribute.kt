/*
 * Builds the edit-mode UI for a weekly calendar attribute: a row of day toggles, then time
 * controls whose shape depends on the presentation's PatternLibType. addToLayout creates one
 * checkbox column per day and sends each check change to one of four updaters: a shared range bar
 * for uniform times, a grid of three or four time-range buttons (the MAE and MAEO layouts), or
 * per-day containers of time-slot rows for multiple ranges. The updaters write the day's selection
 * and time data back into the AttributeValueWeeklyCalendar model and report ATTRIBUTE_UPDATED to
 * the fragment. They create shared views only once and find them again through string tags built
 * from the attribute and day ids. The companion helpers copy range flags between days, render slot
 * rows, style range buttons and build the barrel time picker, while count tallies the views added.
 */
package app.attribute2

import android.content.Context
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.DateFormats
import com.bumptech.glide.e_2 as ScreenUtils
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.DaySelectionState
import com.drarivia.patternlib.Divider
import com.drarivia.patternlib.DimenIds
import com.drarivia.patternlib.DrawableIds
import com.drarivia.patternlib.SchedulePattern
import com.drarivia.patternlib.SchedulePatternOption
import com.drarivia.patternlib.BarrelMode
import com.drarivia.patternlib.StyleResources
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeValueWeeklyCalendar
import com.drarivia.sdk.models.AttributeValueWeeklyCalendarDay
import com.drarivia.sdk.models.AttributeValueWeeklyCalendarTime
import com.drarivia.sdk.models.FormatType
import com.drarivia.sdk.models.PatternLibType
import com.drarivia.sdk.models.WeekDay
import com.custom.rangebarlib.RangeBar
import app.res.DimenIds as Dimens
import app.res.DismissAnimationListener as Layout2
import app.res.ViewIds
import app.resources.StringResources
import app.ui.resources.AdditionalSelectorsTag
import app.ui.resources.Drawables
import app.ui.resources.ViewIds as Ids
import io.sentry.hints.BarrelDialogFactory
import logging.ErrorLogger
import text.formatLabel
import java.util.Locale

/**
 * Handles only AttributeValueWeeklyCalendar attributes: addToLayout casts what it receives, so any
 * other type throws ClassCastException. Views created here are linked by tags rather than fields,
 * and each updater finds existing views through those tags before deciding to build new ones.
 */
class WeeklyCalendarAttribute(attribute : Attribute): AttributeItem(attribute) {
    companion object{
        /**
         * Copies the time ranges of the first other selected day to the given day.
         */
        @JvmStatic
        fun copyTimesFromSelectedDay(
            calendarValue: AttributeValueWeeklyCalendar,
            dayValue: AttributeValueWeeklyCalendarDay
        )
        {
            // Scans the days in mValues order and takes the first one that is selected and is not
            // the target. If no other day is selected, the target's flags stay as they are.
            // Example: with Mon unselected and Tue and Thu selected, a changed Wed receives Tue's
            // four flags.
            for (day in calendarValue.mValues) {
                // The != comparison goes through equals, so the target is skipped even though
                // callers have already set its mValue.
                if (day.mValue && day!=dayValue) {
                    dayValue.mMorningTimeRangeSelected =
                        day.mMorningTimeRangeSelected
                    dayValue.mAfternoonTimeRangeSelected =
                        day.mAfternoonTimeRangeSelected
                    dayValue.mEveningTimeRangeSelected =
                        day.mEveningTimeRangeSelected
                    dayValue.mOvernightTimeRangeSelected =
                        day.mOvernightTimeRangeSelected

                    // updateTimeRange runs only after all four flags are written, so it sees the
                    // complete copied set.
                    dayValue.updateTimeRange()

                    // Only one source day is used; later selected days are ignored.
                    break
                }
            }
        }
        @JvmStatic
        fun addTimeSlotViews(attributePageFragment: AttributePageFragment, timeSlotContainer : LinearLayout, dayValue : AttributeValueWeeklyCalendarDay, daySelectionState : DaySelectionState?) {
            // A null daySelectionState renders the day's stored times, or seeds a default when
            // there are none. A non-null state appends the picker's values to mTimes before
            // rendering them.
            if(daySelectionState == null) {
                if (dayValue.mTimes.size > 0) {

                    // Inflates one row per stored time and appends it to timeSlotContainer in
                    // mTimes order. With two times, row 0 shows the label and no divider, and row
                    // 1 shows the divider and no label. With one time, the single row shows both.
                    for ((count, value) in dayValue.mTimes.withIndex()) {
                        // Times are converted with addspace = false before being joined as start -
                        // end.
                        val startTime = DateFormats.to12HrString(value.mStartTime, addspace = false)
                        val endTime = DateFormats.to12HrString(value.mEndTime, addspace = false)

                        ErrorLogger.log("attributeValueWeeklyCalendarDay.mTimes : "+dayValue.mTimes)
                        // Rows are inflated with no parent, so the root layout's own layout_
                        // attributes are not applied when they are added.
                        val v = LayoutInflater.from(attributePageFragment.context).inflate(Layout2.attribute_multiple_time_slot_item,null)
                        val textView = v.findViewById<CustomTextView>(ViewIds.weekly_day_time_label)
                        val timeValueText = v.findViewById<CustomTextView>(ViewIds.weekly_day_time_value);
                        val divider = v.findViewById<Divider>(ViewIds.weekly_day_time_divider);
                        textView.apply {
                            if (count == 0) {
                                text = dayValue.mWeekDay.value.formatLabel()
                                visibility = View.VISIBLE

                            } else {
                                visibility = View.GONE
                            }
                        }
                        divider.apply {
                            visibility = if (count == dayValue.mTimes.size - 1) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }
                        // The WeekDay tag marks this row as a shown slot of that day.
                        // updateMultipleTimeDaySelection looks rows up by each WeekDay tag to
                        // count and locate the shown days.
                        v.tag = dayValue.mWeekDay
                        timeValueText.text = "$startTime - $endTime";

                        timeSlotContainer.addView(v)
                    }
                } else {
                    // With no stored times, a default range is added to the model itself. The
                    // day's mTimes is then no longer empty, so a later call takes the branch
                    // above.
                    val time = AttributeValueWeeklyCalendarTime("8:00 AM","5:00 PM")
                    dayValue.mTimes.add(time)

                    val v = LayoutInflater.from(attributePageFragment.context).inflate(Layout2.attribute_multiple_time_slot_item,null)
                    val textView = v.findViewById<CustomTextView>(ViewIds.weekly_day_time_label)
                    val timeValueText = v.findViewById<CustomTextView>(ViewIds.weekly_day_time_value);
                    // Only the label text is set here; the label and divider keep the visibility
                    // given by the inflated layout.
                    textView.apply {
                        text = dayValue.mWeekDay.value.formatLabel()
                    }
                    v.tag = dayValue.mWeekDay
                    timeValueText.text = "8:00 AM - 5:00 PM";

                    timeSlotContainer.addView(v)
                }
            } else {

                // items must be a List of BarrelSelectorDialog.Value. The cast checks only that it
                // is a List, so a wrong element type fails when the loop reads an element.
                val times = daySelectionState.items as List<BarrelSelectorDialog.Value>;

                // Values are appended to mTimes without clearing it, so times already stored for
                // the day stay ahead of the new ones. Unlike the branch above, the row text uses
                // the picker strings as given, without to12HrString.
                for ((count, value) in times.withIndex()) {
                    val time = AttributeValueWeeklyCalendarTime(value.startTime,value.endTime);
                    dayValue.mTimes.add(time);

                    val v = LayoutInflater.from(attributePageFragment.context).inflate(Layout2.attribute_multiple_time_slot_item,null)
                    val textView = v.findViewById<CustomTextView>(ViewIds.weekly_day_time_label)
                    val timeValueText = v.findViewById<CustomTextView>(ViewIds.weekly_day_time_value);
                    val divider = v.findViewById<Divider>(ViewIds.weekly_day_time_divider);
                    textView.apply {
                        if (count == 0) {
                            text = dayValue.mWeekDay.value.formatLabel()
                            visibility = View.VISIBLE

                        } else {
                            visibility = View.GONE
                        }
                    }
                    divider.apply {
                        visibility = if (count == times.size - 1) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                    v.tag = dayValue.mWeekDay
                    timeValueText.text = "${value.startTime} - ${value.endTime}";

                    timeSlotContainer.addView(v)
                }
            }
        }

        /**
         * Sets the style of time button in case of WEEKLY_CALENDAR_MAEO_TIME_RANGE & WEEKLY_CALENDAR_MAE_TIME_RANGE
         * @param selected : Whether the time range of the button is selected
         */
        @JvmStatic
        fun TextView.setTimeButtonStyle(selected: Boolean, context: Context?) {
            // isSelected mirrors the flag on the view, so the button's state can be read back from
            // it. The text appearance and background switch together between the grey and
            // transparent variants.
            if (selected) {
                setTextAppearance(
                    context,
                    StyleResources.PrimaryButton_Small_Grey
                )
                setBackgroundResource(Drawables.primary_button_grey)
                isSelected = true
            } else {
                setTextAppearance(
                    context,
                    StyleResources.SecondaryButton_Small_Grey
                )
                setBackgroundResource(Drawables.primary_button_transparent)
                isSelected = false
            }
        }

        /**
         * Creates the time picker dialog for the given day
         * @param calendarValue : Weekly calendar value holder
         * @param dayValue : Day value holder
         * @return : Time picker dialog
         */
        @JvmStatic
        fun createTimePickerDialog(
            attributePageFragment: AttributePageFragment,
            calendarValue: AttributeValueWeeklyCalendar,
            dayValue: AttributeValueWeeklyCalendarDay
        ): BarrelSelectorDialog {
            // Slot labels come from the H_MM_A format and fill both the pattern's timeSlots list
            // and its selectedDays list.
            val timeSlots = AdditionalSelectorsTag.getTimeOptions(FormatType.H_MM_A)
            val defaultSchedulePattern = SchedulePattern().apply {
                type = SchedulePatternOption.NAVIGATION
                title = dayValue.mWeekDay.value.formatLabel();
                doneLabel = attributePageFragment.getString(StringResources.action_done)
                // Only WEEKLY_CALENDAR_MULTIPLE_TIME_RANGE gets the multiple-slot mode; every
                // other pattern type gets a single slot.
                defaultType = if(calendarValue.mPresentation.mPatternLibType == PatternLibType.WEEKLY_CALENDAR_MULTIPLE_TIME_RANGE) SchedulePatternOption.MULTIPLE_TIME_SLOTS else SchedulePatternOption.SINGLE_TIME_SLOT;
                this.timeSlots.addAll(timeSlots)
                selectedDays.addAll(timeSlots)

                // Each stored time becomes a footer option at its own index, so the picker opens
                // with the day's current ranges in mTimes order. They are formatted without a
                // space, like the slot rows.
                for ((count, value) in dayValue.mTimes.withIndex()) {
                    val barrelSelectorValue = BarrelSelectorDialog.Value();
                    val startTime = DateFormats.to12HrString(value.mStartTime, addspace = false)
                    barrelSelectorValue.startTime = (startTime)

                    val endTime = DateFormats.to12HrString(value.mEndTime, addspace = false)
                    barrelSelectorValue.endTime = (endTime)

                    ErrorLogger.log("attributeWeeklyCalendarDay.mTimes : "+dayValue.mTimes)

                    footerOptions.add(count,barrelSelectorValue);
                }

                // The repeat count follows the same test as defaultType: 3 for multiple ranges, 1
                // otherwise.
                repeatCount = if(calendarValue.mPresentation.mPatternLibType == PatternLibType.WEEKLY_CALENDAR_MULTIPLE_TIME_RANGE) 3 else 1;

                selectedOption = SchedulePatternOption.APPLY_TO_ALL_DAYS
                layoutStyle = BarrelMode.DOUBLE_BARREL
                multiSelect = true
            }
            // The returned dialog is the one BarrelDialogFactory.create builds from the fragment's
            // activity, the fragment and this pattern. The INITIAL_INDEX receiver of run is not
            // used inside the block.
            return BarrelSelectorDialog.INITIAL_INDEX
                .run { BarrelDialogFactory.create(attributePageFragment.activity, attributePageFragment, defaultSchedulePattern) }
        }
    }
    override fun addToLayout(
        attributePageFragment: AttributePageFragment,
        attribute: Attribute,
        attributeMode: AttributeMode,
        group: AttributeSectionGroup,
        layout: LinearLayout,
        attributeLocation: AttributeLocation
    ) : Int{
        // count starts from the fragment's current viewCount and grows by one for each view added,
        // and is then returned. Modes other than EDIT add nothing and return it unchanged.
        val attributeValue = attribute as AttributeValueWeeklyCalendar
        count = attributePageFragment.viewCount
        when(attributeMode) {
            AttributeMode.EDIT -> {
                // The day title is optional: an empty or null mDayLabel adds no title and does not
                // increase count.
                if (!TextUtils.isEmpty(attributeValue.mDayLabel)) {
                    attributePageFragment.addTitleDefault(
                        attributeValue.mDayLabel.orEmpty(),
                        layout, attributeValue.mId
                    )
                    count++
                }


                val daysContainer = LinearLayout(attributePageFragment.context)
                daysContainer.tag = "${attributeValue.mId}-week-days-container"
                daysContainer.layoutParams =
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                daysContainer.orientation = LinearLayout.HORIZONTAL;
                daysContainer.gravity = Gravity.CENTER_HORIZONTAL
                // weightSum equals the number of days and each day column below has weight 1, so
                // the columns share the width equally. With seven days, each column takes one
                // seventh.
                daysContainer.weightSum = attributeValue.mValues.size.toFloat()

                val padding = attributePageFragment.resources.getDimensionPixelSize(DimenIds.padding_ten)
                val top_bottom_padding = attributePageFragment.resources.getDimensionPixelSize(
                    Dimens.days_container_top_bottom_padding)


                daysContainer.setPadding(padding, top_bottom_padding, padding, top_bottom_padding);

                // add first line
                bindView(daysContainer)
                // The day row is attached before the columns are built, so the updaters called
                // later in this loop can locate it with indexOfChild and insert their views after
                // it.
                AttributePageFragment.addView2(layout, daysContainer)
                attributePageFragment.updateEnabledState(
                    AttributePageEvent.ATTRIBUTE_ADDED, attributeMode
                )
                count++;
                // Builds one column per entry of mValues, in list order: a circle holding the
                // checkbox with a letter over it, and a day label underneath.
                for(day in attributeValue.mValues) {
                    val horizontalContainer = LinearLayout(attributePageFragment.context).apply {
                        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                            1.0f )
                        orientation = LinearLayout.VERTICAL;
                        gravity = Gravity.CENTER;
                    }

                    val circle = RelativeLayout(attributePageFragment.context).apply {
                        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    }
                    val padding2 = attributePageFragment.resources.getDimensionPixelSize(DimenIds.padding_five)
                    val checkBox = CheckBox(attributePageFragment.context)

                    // The checkbox is a square of ScreenUtils.dpToPx(35.0f) on each side, centred
                    // in the circle with padding_five margins. The letter view is centred in the
                    // same circle, so it sits over the checkbox drawable.
                    val checkBoxLayoutParams = RelativeLayout.LayoutParams(ScreenUtils.dpToPx(35.0f), ScreenUtils.dpToPx(35.0f))
                    checkBoxLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                    checkBoxLayoutParams.setMargins(padding2,padding2,padding2,padding2)
                    checkBox.setButtonDrawable(attributePageFragment.resources.getDrawable(DrawableIds.day_selector_view_bg_small))
                    // The day value object is stored as the tag; updateMultipleTimeDaySelection
                    // reads it back from the checkbox to get the day.
                    checkBox.tag = day

                    circle.addView(checkBox,checkBoxLayoutParams )

                    val checkBoxText =
                        CustomTextView(ContextThemeWrapper(attributePageFragment.context,StyleResources.SelectorText),null,0).apply {
                            tag = "${day.mId}-checkBoxText"

                            // THU shows the first two characters of its value and every other day
                            // shows the first one, uppercased in the default locale. The value
                            // must have at least that many characters, or substring throws.
                            if(day.mWeekDay == WeekDay.THU)text = day.mWeekDay.value.substring(0,2).uppercase(Locale.getDefault());
                            else text = day.mWeekDay.value.substring(0,1).uppercase(Locale.getDefault());
                            isSelected = day.mValue;
                        }
                    val checkBoxTextParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    checkBoxTextParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                    circle.addView(checkBoxText, checkBoxTextParams)

                    // Each change is routed by the presentation's PatternLibType to one updater; a
                    // type matching none of the four does nothing. Note the argument order: the
                    // page layout is passed as mainContainer and daysContainer as layout.
                    checkBox.setOnCheckedChangeListener { _, checked ->
                        if(attributeValue.mPresentation.mPatternLibType == PatternLibType.WEEKLY_CALENDAR_UNIFORM_TIME_RANGE) {
                            updateUniformTimeDaySelection(
                                attributePageFragment, layout, daysContainer,
                                checkBox, checkBoxText, attributeValue, day,
                                attributeMode, checked
                            )
                        } else if(attributeValue.mPresentation.mPatternLibType == PatternLibType.WEEKLY_CALENDAR_MAEO_TIME_RANGE) {
                            updateMaeoDaySelection(
                                attributePageFragment, layout, daysContainer,
                                checkBox, checkBoxText, attributeValue, day,
                                attributeMode, checked
                            )
                        } else if(attributeValue.mPresentation.mPatternLibType == PatternLibType.WEEKLY_CALENDAR_MAE_TIME_RANGE) {
                            updateMaeDaySelection(
                                attributePageFragment, layout, daysContainer,
                                checkBox, checkBoxText, attributeValue, day,
                                attributeMode, checked
                            )
                        } else if(attributeValue.mPresentation.mPatternLibType == PatternLibType.WEEKLY_CALENDAR_MULTIPLE_TIME_RANGE) {
                            updateMultipleTimeDaySelection(
                                attributePageFragment, layout, daysContainer,
                                checkBox, checkBoxText, attributeValue, day,
                                attributeMode, checked
                            )
                        }
                    }
                    horizontalContainer.addView(circle)

                    val daysTextView =
                        CustomTextView(ContextThemeWrapper(attributePageFragment.activity, StyleResources.SelectorLabel),null,0).apply {
                            tag = "${day.mId}-dayText"
                            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            // The label under the circle takes five characters of the value for
                            // THU and three for other days before formatLabel. Shorter values make
                            // substring throw.
                            if(day.mWeekDay == WeekDay.THU)text = day.mWeekDay.value.substring(0,5).formatLabel();
                            else text = day.mWeekDay.value.substring(0,3).formatLabel();
                            gravity = Gravity.CENTER;
                            setPadding(0,attributePageFragment.resources.getDimensionPixelSize(DimenIds.padding_three),0,0);
                        }
                    horizontalContainer.addView(daysTextView);


                    daysContainer.addView(horizontalContainer)

                    // The listener is already attached, so setting isChecked to true for a
                    // preselected day fires it and runs the matching updater. An unselected day
                    // causes no state change and no callback.
                    checkBox.isChecked = day.mValue;
                    checkBox.isSelected = day.mValue;
                    checkBoxText.isSelected = day.mValue

                    // The updater then runs again for every day with its stored value.
                    // WEEKLY_CALENDAR_MULTIPLE_TIME_RANGE is the exception: its slot views come
                    // only from the listener call above.
                    if (attributeValue.mPresentation.mPatternLibType == PatternLibType.WEEKLY_CALENDAR_UNIFORM_TIME_RANGE) {
                        updateUniformTimeDaySelection(
                            attributePageFragment, layout, daysContainer,
                            checkBox, checkBoxText, attributeValue, day,
                            attributeMode, day.mValue
                        )
                    } else if (attributeValue.mPresentation.mPatternLibType == PatternLibType.WEEKLY_CALENDAR_MAEO_TIME_RANGE) {
                        updateMaeoDaySelection(
                            attributePageFragment, layout, daysContainer,
                            checkBox, checkBoxText, attributeValue, day,
                            attributeMode, day.mValue
                        )
                    } else if (attributeValue.mPresentation.mPatternLibType == PatternLibType.WEEKLY_CALENDAR_MAE_TIME_RANGE) {
                        updateMaeDaySelection(
                            attributePageFragment, layout, daysContainer,
                            checkBox, checkBoxText, attributeValue, day,
                            attributeMode, day.mValue
                        )
                    }
                }
            }
            else -> {}
        }
        // The returned count includes the views added by the updater calls in the loop. Increments
        // made by the updaters on later user toggles happen after this value has been returned.
        return count
    }
    /**
     * Applies a day toggle for WEEKLY_CALENDAR_MAE_TIME_RANGE. It stores the selection, takes
     * range flags from another selected day, and creates the time-range title and the three-button
     * container the first time they are needed. mainContainer is the attribute's page layout and
     * layout is the row of day toggles, as addToLayout passes them.
     */
    fun updateMaeDaySelection(
        attributePageFragment: AttributePageFragment,
        mainContainer: ViewGroup, layout: LinearLayout,
        checkBox: CheckBox, checkBoxText : CustomTextView, attributeValue: AttributeValueWeeklyCalendar,
        day: AttributeValueWeeklyCalendarDay,
        attributeMode: AttributeMode,
        checked: Boolean
    ) {
        // The model is updated first, so the enabled-state update and copyTimesFromSelectedDay
        // both see the new selection.
        day.mValue = checked
        day.updateTimeRange()
        attributePageFragment.updateEnabledState(
            AttributePageEvent.ATTRIBUTE_UPDATED, attributeMode
        )
        val subTitleTimeLabel = mainContainer.findViewWithTag<TextView>(
            "${attributeValue.mId}-times-title"
        )

        var timeContainer = mainContainer.findViewWithTag<ViewGroup>("${attributeValue.mId}-times-mae");

        // Runs for both checking and unchecking. When another day is selected, its flags overwrite
        // the ones updateTimeRange just used for this day.
        copyTimesFromSelectedDay(attributeValue, day);

        // The title is created only while no view carries the -times-title lookup tag and
        // mTimeLabel is non-empty. It is inserted directly after the day row.
        if (subTitleTimeLabel == null) {
            if (!TextUtils.isEmpty(attributeValue.mTimeLabel)) {
                val index = mainContainer.indexOfChild(layout)
                val createdLabelView = attributePageFragment.addTitleView(
                    attributeValue.mTimeLabel.orEmpty(),
                    mainContainer,
                    "${attributeValue.mId}-times",
                    index + 1
                )

                createdLabelView?.let {
                    it.text = attributeValue.mTimeLabel?.formatLabel()
                }

                createdLabelView?.visibility = View.VISIBLE

                count++
            }
        }
        // The container exists once per attribute. Once it is built, later toggles skip this
        // block, so this method does not refresh the button styles set here.
        if (timeContainer == null) {
            timeContainer =
                LayoutInflater.from(attributePageFragment.context)
                    .inflate(Layout2.attribute_weeklycalendar_mae, timeContainer, false)
                        as ViewGroup

            val mornings = timeContainer.findViewById<TextView>(ViewIds.tvMornings)
            val afternoons = timeContainer.findViewById<TextView>(ViewIds.tvAfternoons)
            val evenings = timeContainer.findViewById<TextView>(ViewIds.tvEvenings)

            // Only selected days style the buttons, so the buttons show the ranges of the selected
            // days; with no day selected, the last day's flags style them.
            val anyDaySelected = attributeValue.mValues.any { it.mValue }
            // Each qualifying day overwrites the previous style, so the last one in mValues order
            // decides. Example: Mon selected with mornings on and Wed selected with mornings off
            // leaves Mornings in the unselected style.
            for (dayValue in attributeValue.mValues) {
                if (!dayValue.mValue && anyDaySelected) continue
                mornings.setTimeButtonStyle(
                    dayValue.mMorningTimeRangeSelected, attributePageFragment.context
                )
                afternoons.setTimeButtonStyle(
                    dayValue.mAfternoonTimeRangeSelected, attributePageFragment.context
                )
                evenings.setTimeButtonStyle(
                    dayValue.mEveningTimeRangeSelected, attributePageFragment.context
                )
            }

            // Each button gets its own DayRangeClickListener bound to this item, the calendar
            // value, the fragment and the mode. The listeners differ only in the button and the
            // trailing integer argument.
            mornings.setOnClickListener(
                DayRangeClickListener(
                    mornings, this, attributePageFragment.context,
                    attributeValue, attributePageFragment, attributeMode, 2
                )
            )

            afternoons.setOnClickListener(
                DayRangeClickListener(
                    afternoons, this, attributePageFragment.context,
                    attributeValue, attributePageFragment, attributeMode, 3
                )
            )
            evenings.setOnClickListener(
                DayRangeClickListener(
                    evenings, this, attributePageFragment.context,
                    attributeValue, attributePageFragment, attributeMode, 1
                )
            )

            // The tag is set before attaching, so later calls find this container and do not build
            // a second one.
            timeContainer.tag = "${attributeValue.mId}-times-mae"
            AttributePageFragment.addView2(mainContainer, timeContainer)
            count++
        }
        // The checkbox and its letter share the selected state, so the circle and its text change
        // together.
        checkBox.isSelected = checked
        checkBoxText.isSelected = checked
    }

    /**
     * Follows the same flow as updateMaeDaySelection for WEEKLY_CALENDAR_MAEO_TIME_RANGE. It adds
     * a fourth Overnight button driven by mOvernightTimeRangeSelected and tags the container
     * -times-maeo, so the two layouts are looked up separately.
     */
    fun updateMaeoDaySelection(
        attributePageFragment: AttributePageFragment,
        mainContainer: ViewGroup, layout: LinearLayout,
        checkBox: CheckBox, checkBoxText : CustomTextView, attributeValue: AttributeValueWeeklyCalendar,
        day: AttributeValueWeeklyCalendarDay,
        attributeMode: AttributeMode,
        checked: Boolean
    ) {
        day.mValue = checked;
        day.updateTimeRange()
        attributePageFragment.updateEnabledState(
            AttributePageEvent.ATTRIBUTE_UPDATED, attributeMode
        )
        val subTitleTimeLabel = mainContainer.findViewWithTag<TextView>(
            "${attributeValue.mId}-times-title"
        )

        var timeContainer = mainContainer.findViewWithTag<ViewGroup>("${attributeValue.mId}-times-maeo");

        copyTimesFromSelectedDay(attributeValue, day);

        if (subTitleTimeLabel == null) {
            if (!TextUtils.isEmpty(attributeValue.mTimeLabel)) {
                val index = mainContainer.indexOfChild(layout)
                val createdLabelView = attributePageFragment.addTitleView(
                    attributeValue.mTimeLabel.orEmpty(),
                    mainContainer,
                    "${attributeValue.mId}-times",
                    index + 1
                )

                createdLabelView?. let {
                    it.text = attributeValue.mTimeLabel?.formatLabel()
                }

                createdLabelView?.visibility = View.VISIBLE
                count++
            }
        }
        if (timeContainer == null) {
            timeContainer =
                LayoutInflater.from(attributePageFragment.context)
                    .inflate(Layout2.attribute_weeklycalendar_maeo, timeContainer, false)
                        as ViewGroup

            val mornings = timeContainer.findViewById<TextView>(ViewIds.tvMornings)
            val afternoons = timeContainer.findViewById<TextView>(ViewIds.tvAfternoons)
            val evenings = timeContainer.findViewById<TextView>(ViewIds.tvEvenings)
            val overnights = timeContainer.findViewById<TextView>(ViewIds.tvOvernight)

            // As in the MAE version, only selected days style the buttons while any day is
            // selected, and the last qualifying day wins; the overnight button follows the same
            // rule.
            val anyDaySelected = attributeValue.mValues.any { it.mValue }
            for (dayValue in attributeValue.mValues) {
                if (!dayValue.mValue && anyDaySelected) continue
                mornings.setTimeButtonStyle(
                    dayValue.mMorningTimeRangeSelected, attributePageFragment.context
                )
                afternoons.setTimeButtonStyle(
                    dayValue.mAfternoonTimeRangeSelected, attributePageFragment.context
                )
                evenings.setTimeButtonStyle(
                    dayValue.mEveningTimeRangeSelected, attributePageFragment.context
                )
                overnights.setTimeButtonStyle(
                    dayValue.mOvernightTimeRangeSelected, attributePageFragment.context
                )
            }

            mornings.setOnClickListener(
                DayRangeClickListener(
                    mornings, this, attributePageFragment.context,
                    attributeValue, attributePageFragment, attributeMode, 2
                )
            )

            afternoons.setOnClickListener(
                DayRangeClickListener(
                    afternoons, this, attributePageFragment.context,
                    attributeValue, attributePageFragment, attributeMode, 3
                )
            )
            evenings.setOnClickListener(
                DayRangeClickListener(
                    evenings, this, attributePageFragment.context,
                    attributeValue, attributePageFragment, attributeMode, 1
                )
            )
            // The overnight button is wired like the others, with its own trailing integer.
            overnights.setOnClickListener(
                DayRangeClickListener(
                    overnights, this, attributePageFragment.context,
                    attributeValue, attributePageFragment, attributeMode, 0
                )
            )
            timeContainer.tag = "${attributeValue.mId}-times-maeo"
            AttributePageFragment.addView2(mainContainer, timeContainer)
            count++
        }
        checkBox.isSelected = checked
        checkBoxText.isSelected = checked
    }
    /**
     * Sets the keyboard bar's arrows for the day at the 1-based position among count days: the
     * first day has no up arrow and the last no down arrow.
     */
    fun calculateButtons(position: Int, count: Int) {
        // Does nothing when mView is null. The arrows are searched from the root view, so they may
        // sit anywhere in that hierarchy, and a missing arrow is skipped.
        val root = mView?.rootView ?: return
        // Example: position 1 of 3 disables up and enables down; position 3 of 3 enables up and
        // disables down; position 1 of 1 disables both. A position of 0, from a child that was not
        // found, also disables up.
        root.findViewById<View>(app.resources.ViewIds.standardized_input_up)?.isEnabled = position > 1
        root.findViewById<View>(app.resources.ViewIds.standardized_input_down)?.isEnabled = position < count
    }

    /**
     * Applies a day toggle for WEEKLY_CALENDAR_MULTIPLE_TIME_RANGE. A checked day gets its own
     * container of time-slot rows, inserted among the other shown days in week order under a
     * shared subtitle. An unchecked day's container is removed, and the subtitle goes once no day
     * has rows left.
     */
    fun updateMultipleTimeDaySelection(
        attributePageFragment: AttributePageFragment,
        mainContainer: ViewGroup,
        layout: LinearLayout,
        checkBox: CheckBox,
        checkBoxText : CustomTextView,
        attributeValue: AttributeValueWeeklyCalendar,
        day: AttributeValueWeeklyCalendarDay,
        attributeMode: AttributeMode,
        checked: Boolean
    ) {
        day.mValue = checked;
        attributePageFragment.updateEnabledState(
            AttributePageEvent.ATTRIBUTE_UPDATED, attributeMode
        )

        // count grows on every toggle, checked or not, on top of the increment for a new subtitle.
        count++
        val dayViewTag = checkBox.tag as AttributeValueWeeklyCalendarDay;
        var linRef = mainContainer.findViewWithTag<View>(dayViewTag.mId)
        var titleRef: View? = mainContainer.findViewWithTag<TextView>("${attributeValue.mId}-times-sub-title");
        if (checked) {
            // The subtitle is placed right after the day row. It is made visible and counted only
            // when mTimeLabel is non-empty, but the view created for an empty label still becomes
            // titleRef.
            if(titleRef == null) {
                var indexToBeUsed = mainContainer.indexOfChild(layout)
                titleRef = attributePageFragment.createSubTitleView(attributeValue.mTimeLabel.orEmpty(),mainContainer,"${attributeValue.mId}-times",indexToBeUsed+1);
                if(attributeValue.mTimeLabel.isNullOrEmpty().not()) {
                    titleRef?.visibility = View.VISIBLE

                    count++
                }
            };

            // A container is created only when none with the day's mId is attached. Unchecking
            // removes it, so a recheck builds a fresh one with new listeners.
            if(linRef == null) {
                linRef = LinearLayout(attributePageFragment.context).apply {
                    tag = dayViewTag.mId;
                    orientation = LinearLayout.VERTICAL
                    isFocusable = true;
                    isFocusableInTouchMode = true;
                    isClickable = true;
                    // The BARREL keyboard type is stored under Ids.keyboard_type on the container
                    // itself.
                    setTag(Ids.keyboard_type, "BARREL");
                }

                var linearLayout : View? = null
                (linRef as LinearLayout).setOnFocusChangeListener(object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View?, hasFocus: Boolean) {
                        linearLayout?.let {
                            linearLayout = v
                            val daysContainer : LinearLayout = mainContainer.getTag(ViewIds.attributes_multiple_time_slot_days_container_tag) as LinearLayout;
                            val count = daysContainer.indexOfChild(v)+1;
                            calculateButtons(count,daysContainer.childCount)
                        } ?: run {
                            val daysContainer : LinearLayout = mainContainer.getTag(ViewIds.attributes_multiple_time_slot_days_container_tag) as LinearLayout;
                            val count = daysContainer.indexOfChild(v)+1;
                            calculateButtons(count,daysContainer.childCount)
                            linearLayout = v
                        }
                    }
                })
                // A click updates the arrows the same way as gaining focus does.
                linRef.setOnClickListener {
                    val daysContainer : LinearLayout = mainContainer.getTag(ViewIds.attributes_multiple_time_slot_days_container_tag) as LinearLayout;
                    val count = daysContainer.indexOfChild(it)+1;

                    calculateButtons(count,daysContainer.childCount)
                }
            }

            val linearLayoutToBeProcessed = linRef as LinearLayout;

            // Last and first day whose time slots are already shown
            var firstImmediateAfterDay = dayViewTag.mWeekDay;
            var firstImmediateBeforeDay = firstImmediateAfterDay;
            var selectedDaysCount = 0;

            // Each WeekDay with an attached slot row counts once, however many rows it has. Slot
            // rows from addTimeSlotViews carry WeekDay tags, and this day's rows are added only
            // after placement, so this day is not counted here.
            for (day in WeekDay.values()) {
                val viewRef = mainContainer.findViewWithTag<RelativeLayout>(day)
                viewRef?.also {
                    firstImmediateAfterDay = viewRef.tag as WeekDay;
                    selectedDaysCount++
                }
            }

            for (day in WeekDay.values().reversedArray()) {
                val viewRef = mainContainer.findViewWithTag<RelativeLayout>(day)
                viewRef?.also {
                    firstImmediateBeforeDay = viewRef.tag as WeekDay;
                }
            }

            // mValues is indexed by WeekDay ordinal here, so it must list the days in enum order.
            // index starts at the earliest shown day's container and indexAfterEnd at the
            // latest's; the childCount-based fallbacks apply when those containers are not found.
            val positionBeforeBeginning = mainContainer.findViewWithTag<LinearLayout>(attributeValue.mValues[firstImmediateBeforeDay.ordinal].mId)
            var index = positionBeforeBeginning?.let {
                mainContainer.indexOfChild(it)
            } ?: mainContainer.childCount-selectedDaysCount

            val position = mainContainer.findViewWithTag<LinearLayout>(attributeValue.mValues[firstImmediateAfterDay.ordinal].mId)
            val indexAfterEnd = position?.let {
                mainContainer.indexOfChild(it)
            } ?: mainContainer.childCount+selectedDaysCount;

            // With no other day shown, the container goes directly after the subtitle. If no
            // subtitle view is found, the container is not attached here, though rows are still
            // added to it below.
            if(selectedDaysCount==0) {
                val indexToBeUsed = titleRef?.let {mainContainer.indexOfChild(it)}?:-1
                if(indexToBeUsed>-1) {
                    AttributePageFragment.addViewAt(indexToBeUsed+1,linearLayoutToBeProcessed,mainContainer);
                }
            } else {

                // A day strictly between the earliest and latest shown days walks the week from
                // the earliest, counting shown days until it reaches itself. It is then inserted
                // after those days, clamped to indexAfterEnd. Example: with Mon at 5 and Fri at 6
                // shown, checking Wed counts Mon only, so Wed goes in at 5 + 1 = 6, ahead of Fri.
                if (((dayViewTag.mWeekDay.ordinal>firstImmediateBeforeDay.ordinal) && (dayViewTag.mWeekDay.ordinal<firstImmediateAfterDay.ordinal)) ) {
                    // The day lies between shown days: place it after the shown days that precede it
                    var placed = false
                    if(firstImmediateBeforeDay.ordinal <= firstImmediateAfterDay.ordinal){
                        var i = firstImmediateBeforeDay.ordinal;
                        var selectedInRange = 0
                        while(i<=firstImmediateAfterDay.ordinal)
                        {
                            val day = WeekDay.values()[i]
                            val viewRef = mainContainer.findViewWithTag<RelativeLayout>(day)
                            if(viewRef==null ){
                                if(day == dayViewTag.mWeekDay){
                                    val indexToBeUsed = selectedInRange + index;
                                    if(indexToBeUsed>=index){
                                        index = if(indexToBeUsed>indexAfterEnd){
                                            indexAfterEnd;
                                        } else{
                                            indexToBeUsed;
                                        }
                                    }
                                    placed = true
                                    break;
                                }
                            } else {
                                selectedInRange++
                            }

                            i++
                        }

                    }
                    // If the walk never reaches this day, the container goes to the top of
                    // mainContainer.
                    if (!placed) {
                        index = 0;
                    }
                } else if ((dayViewTag.mWeekDay.ordinal >= firstImmediateBeforeDay.ordinal)) {
                    if ((dayViewTag.mWeekDay.ordinal <= firstImmediateAfterDay.ordinal)) {
                        index = 0;
                    } else {
                        index = indexAfterEnd+1;
                    }
                }
                AttributePageFragment.addViewAt(index,linearLayoutToBeProcessed,mainContainer);
            }

            // Rows are filled from the day's stored times, or from the default range when it has
            // none, which also adds that default to the model.
            addTimeSlotViews(attributePageFragment,linRef as LinearLayout,dayViewTag,null)
        } else {
            (linRef as LinearLayout?)?.also{
                // Removing the container also removes its WeekDay-tagged rows, so the count below
                // no longer includes this day.
                mainContainer.removeView(it)
            }

            var selectedDaysCount = 0
            for (day in WeekDay.values()) {
                mainContainer.findViewWithTag<RelativeLayout>(day)?.also {
                    selectedDaysCount++
                }
            }

            // The subtitle is removed only when no day has slot rows left.
            if(selectedDaysCount == 0) {
                titleRef?.also {
                    mainContainer.removeView(it)
                }
            }

        }

        // The selection styling follows the new state in both branches.
        checkBox.isSelected = checked
        checkBoxText.isSelected = checked
    }

    /**
     * Applies a day toggle for WEEKLY_CALENDAR_UNIFORM_TIME_RANGE, where all days share one range
     * bar. It stores the selection, adds the optional subtitle once, and builds the range bar once
     * per attribute.
     */
    fun updateUniformTimeDaySelection(attributePageFragment: AttributePageFragment, mainContainer : ViewGroup, layout: LinearLayout, checkBox: CheckBox, checkBoxText : CustomTextView, attributeValue : AttributeValueWeeklyCalendar, day : AttributeValueWeeklyCalendarDay, attributeMode: AttributeMode, checked: Boolean){
        day.mValue = checked
        attributePageFragment.updateEnabledState(
            AttributePageEvent.ATTRIBUTE_UPDATED, attributeMode
        )
        // The range bar labels use the HH_MM_A format, unlike the H_MM_A labels of the time picker
        // dialog.
        val timeSlotLabels = AdditionalSelectorsTag.getTimeOptions(FormatType.HH_MM_A);
        val rangeBarLayoutRef = mainContainer.findViewWithTag<LinearLayout>(
            "${attributeValue.mId}-times-uniform-range-bar"
        )

        var subTitleTimeLabel = mainContainer.findViewWithTag<TextView>(
            "${attributeValue.mId}-times-uniform-sub-title"
        )

        // The subtitle lookup tag ends in -times-uniform-sub-title, while createSubTitleView is
        // given the -times-uniform prefix. A new subtitle is placed right after the day row and
        // counted only when mTimeLabel is non-empty.
        if (subTitleTimeLabel == null) {
            if (!TextUtils.isEmpty(attributeValue.mTimeLabel)) {
                val index = mainContainer.indexOfChild(layout)
                val createdLabelView = attributePageFragment.createSubTitleView(
                    attributeValue.mTimeLabel.orEmpty(),
                    mainContainer,
                    "${attributeValue.mId}-times-uniform",
                    index + 1
                )

                createdLabelView?.visibility = View.VISIBLE

                count++
            }

        }

        // The bar is built only the first time. Later toggles leave the pins where they are, so a
        // newly selected day's own times do not move the bar.
        if (rangeBarLayoutRef == null) {
            val rangeBar = LinearLayout(attributePageFragment.context)
            rangeBar.tag = "${attributeValue.mId}-times-uniform-range-bar"
            rangeBar.orientation = LinearLayout.VERTICAL
            var startTime = ""
            var endTime = ""
            // The pins start from the first selected day in mValues, formatted with addspace =
            // true. With no day selected, both strings stay empty.
            for(dayTime in attributeValue.mValues){
                if(dayTime.mValue){
                    startTime = DateFormats.to12HrString(dayTime.mStartTime, addspace = true)
                    endTime = DateFormats.to12HrString(dayTime.mEndTime, addspace = true)
                    break;
                }
            }
            val rangeBarTime = RangeBar(attributePageFragment.context).apply {
                setLabelArray(timeSlotLabels.toTypedArray())
                // An empty string falls back to the toggled day's own times. indexOf returns -1
                // when a formatted time is not among the labels, and that -1 is passed to
                // setRangePinsByIndices unchanged.
                setRangePinsByIndices(timeSlotLabels.indexOf(if(startTime.length.compareTo(0) > 0) startTime else DateFormats.to12HrString(day.mStartTime, addspace = true)),timeSlotLabels.indexOf(if(endTime.length.compareTo(0) > 0) endTime else DateFormats.to12HrString(day.mEndTime, addspace = true)))
                // The tag uses the mId of the day whose toggle created the bar, not the attribute
                // id.
                this.tag = "${day.mId}_rangeBar";
                this.isEnabled = true
            }


            // Range changes go to an IncrementalValueListener bound to the calendar value, the
            // fragment and the mode.
            rangeBarTime.setOnRangeChangeListenerString(IncrementalValueListener(attributeValue, attributePageFragment, attributeMode, 1));

            val rangeLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            );
            // Equal left and right margins of navigation_item_padding keep the bar centred across
            // the page width.
            rangeLayoutParams.rightMargin = attributePageFragment.resources.getDimensionPixelSize(DimenIds.navigation_item_padding)
            rangeLayoutParams.leftMargin = attributePageFragment.resources.getDimensionPixelSize(DimenIds.navigation_item_padding)
            rangeLayoutParams.gravity = Gravity.CENTER
            rangeBar.addView(rangeBarTime, rangeLayoutParams);
            AttributePageFragment.addView2(mainContainer, rangeBar)
            count++
            rangeBar.visibility = View.VISIBLE
        }

        checkBox.isSelected = checked
        checkBoxText.isSelected = checked
    }
}
