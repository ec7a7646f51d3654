/*
 * Lets the user pick a start time and, optionally, an end time on two wheels of half-hour labels,
 * then returns both to the caller. onCreate reads the caller's defaults and end-time flag from the
 * intent extras, builds the view binding by hand, fills both wheels with labels from 12:00 AM
 * onward, and preselects the defaults after rounding them up to a half hour. Wheel listeners and
 * the end-time toggle write the shared startTime, endTime and hideEndTime fields. The okay handler
 * reads them and calls returnTimesAndFinish, which sends them back as the activity result in both
 * display and 24-hour form.
 */
package com.drarivia.matching.ui.reminder.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.drarivia.patternlib.CareToggleButton
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.WheelView
import app.base.BaseActivity
import databinding.ReminderTimePickerBinding
import resources.R
import no.ImageLoader
import java.sql.Time
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

class ReminderTimePickerActivity : BaseActivity() {
    lateinit var binding: ReminderTimePickerBinding
    /**
     * Selected start label in "hh:mm a" form, such as "09:30 AM"; it is empty when no default
     * could be parsed and the wheel has not reported a selection.
     */
    var startTime: String? = null
    var endTime: String? = null
    /**
     * Both defaults are expected in 24-hour "HH:mm" form, as parsed below; each is null when the
     * caller sent no extra.
     */
    var defaultEndTime: String? = null
    var defaultStartTime: String? = null
    /**
     * When true, the end wheel and its label are hidden; read from the extras, flipped by the
     * toggle and echoed in the result.
     */
    var hideEndTime: Boolean = false

    /**
     * Backs the end wheel; filled with the same labels the start wheel gets.
     */
    val timeOptions = ArrayList<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        defaultStartTime = intent.getStringExtra("default_start_time")
        defaultEndTime = intent.getStringExtra("default_end_time")
        hideEndTime = intent.getBooleanExtra("hide_end_time", false)
        val view = layoutInflater.inflate(R.layout.activity_drop_off_note_time_picker, null, false)

        // Every child view is required; the first missing one aborts with its resource name
        val missingView = "Missing required view with ID: "
        // A null lookup reaches the elvis throw, but a view of the wrong type throws
        // ClassCastException from the cast before that.
        val addEndTimeBtn = ImageLoader.findChildViewById(R.id.add_end_time_View, view) as CareToggleButton?
            ?: throw NullPointerException(missingView + view.resources.getResourceName(R.id.add_end_time_View))
        val clearBtn = ImageLoader.findChildViewById(R.id.clear_time_View, view) as CustomTextView?
            ?: throw NullPointerException(missingView + view.resources.getResourceName(R.id.clear_time_View))
        val closeBtn = ImageLoader.findChildViewById(R.id.close_time_view, view) as ImageView?
            ?: throw NullPointerException(missingView + view.resources.getResourceName(R.id.close_time_view))
        val okayCta = ImageLoader.findChildViewById(R.id.okay_cta, view) as CustomTextView?
            ?: throw NullPointerException(missingView + view.resources.getResourceName(R.id.okay_cta))
        val pickupLabel = ImageLoader.findChildViewById(R.id.pickup_text, view) as CustomTextView?
            ?: throw NullPointerException(missingView + view.resources.getResourceName(R.id.pickup_text))
        val timePickerlabel = ImageLoader.findChildViewById(R.id.text_view, view) as LinearLayout?
            ?: throw NullPointerException(missingView + view.resources.getResourceName(R.id.text_view))
        val timePickerTitle = ImageLoader.findChildViewById(R.id.time_title, view) as CustomTextView?
            ?: throw NullPointerException(missingView + view.resources.getResourceName(R.id.time_title))
        val wheelViewA = ImageLoader.findChildViewById(R.id.wheel_view_1, view) as WheelView?
            ?: throw NullPointerException(missingView + view.resources.getResourceName(R.id.wheel_view_1))
        val wheelView1Container = ImageLoader.findChildViewById(R.id.wheel_view_1_container, view) as LinearLayout?
            ?: throw NullPointerException(missingView + view.resources.getResourceName(R.id.wheel_view_1_container))
        val wheelViewB = ImageLoader.findChildViewById(R.id.wheel_view_2, view) as WheelView?
            ?: throw NullPointerException(missingView + view.resources.getResourceName(R.id.wheel_view_2))
        val wheelView2Container = ImageLoader.findChildViewById(R.id.wheel_view_2_container, view) as LinearLayout?
            ?: throw NullPointerException(missingView + view.resources.getResourceName(R.id.wheel_view_2_container))



        // Arguments are positional, so their order must match the binding constructor's
        // parameters; the root must be a RelativeLayout or the cast throws.
        binding = ReminderTimePickerBinding(
            view as RelativeLayout,
            addEndTimeBtn,
            clearBtn,
            closeBtn,
            okayCta,
            pickupLabel,
            timePickerlabel,
            timePickerTitle,
            wheelViewA,
            wheelView1Container,
            wheelViewB,
            wheelView2Container
        )

        setContentView(binding.root)

        setTitle("Select Time")

        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking")


        // Finishing without setResult hands the caller RESULT_CANCELED and no extras.
        binding.clearTimeView.setOnClickListener {
            finish()
        }

        // Sets the initial end-wheel state from the extra, so the toggle below starts in the
        // matching selected state.
        if (this.hideEndTime == true) {
            binding.wheelViewEndContainer.visibility = View.GONE
            binding.pickupText.visibility = View.GONE
            binding.addEndTimeView.isSelected = false
        } else {
            binding.addEndTimeView.isSelected = true
        }

        val dateRangeValues = ArrayList<Time>()
        val calender = Calendar.getInstance()

        // These deprecated constructors use local time on 1970-01-01; Time(24, 0, 0) is normalized
        // to midnight of the next day.
        val midMidnight = Time(0, 0, 0)
        val endMidnight = Time(24, 0, 0)

        dateRangeValues.add(midMidnight)
        calender.time = midMidnight
        // Each pass adds 30 minutes and then stores the result, so the last stored value equals
        // endMidnight: 49 entries in all, and both the first and the last format as "12:00 AM".
        while (calender.time.before(endMidnight)) {

            calender.add(Calendar.MINUTE, 30)
            dateRangeValues.add(Time(calender.timeInMillis))
        }

        // Create a SimpleDateFormat instance for formatting times
        val simpleDateFormat = SimpleDateFormat("hh:mm a", Locale.US)

        //recal format to correct time
        var combineTimeNewFormat = ""

        // Format the dates using the formatter
        val formattedDates = ArrayList<String>()
        // Labels are uppercased and stripped of dots so that they compare equal to the default
        // labels built below, which indexOf relies on.
        dateRangeValues.forEach { time ->
            val formattedTime = simpleDateFormat.format(time)
            var ampmString = formattedTime.uppercase()
            ampmString = ampmString.replace(".", "", false)
            formattedDates.add(ampmString)
        }

        //calculate a new end date and a start from default values pass back
        val recalStartEndTime = Calendar.getInstance()
        var startCalTime = ""
        var endCalTime = ""

        // Both defaults are rounded up to the next half hour so that they land on a wheel label; a
        // null or empty start leaves both labels empty.
        if (this.defaultStartTime != null) {
            if (defaultStartTime?.isNotEmpty() == true) {

                try {
                    val start = SimpleDateFormat("HH:mm").parse(defaultStartTime)
                    if (start != null) {
                        recalStartEndTime.time = start
                    }
                    var minutes = recalStartEndTime[Calendar.MINUTE]

                    // Example: "09:45" has 45 minutes, so the hour moves to 10 and the minutes to
                    // 0, giving "10:00 AM"; from "23:45", hour 12 with PM rolls over to "12:00
                    // AM".
                    if (minutes > 30) {
                        //set hour forward and minutes to zero
                        recalStartEndTime.set(
                            Calendar.HOUR,
                            recalStartEndTime[Calendar.HOUR] + 1
                        )
                        recalStartEndTime.set(Calendar.MINUTE, 0)

                    } else if (recalStartEndTime[Calendar.MINUTE] != 0) {
                        recalStartEndTime.set(Calendar.MINUTE, 30)
                    }

                    combineTimeNewFormat = SimpleDateFormat("hh:mm a", Locale.US).format(recalStartEndTime.time)
                    combineTimeNewFormat = combineTimeNewFormat.uppercase()
                    // In these patterns each dot matches any character, so a dotted "A.M." or
                    // "P.M." form collapses to "AM" or "PM".
                    combineTimeNewFormat = Pattern.compile("A.M.").matcher(combineTimeNewFormat)
                        .replaceAll("AM")
                    combineTimeNewFormat = Pattern.compile("P.M.").matcher(combineTimeNewFormat)
                        .replaceAll("PM")

                    startCalTime = combineTimeNewFormat

                    // The end is rounded only after the start parsed; a start ParseException skips
                    // this block, leaving both labels empty.
                    try {

                        val defaultEnd = this.defaultEndTime
                        // With no end default the calendar still holds the rounded start, so the
                        // end label equals the start label, for example both "10:00 AM".
                        if (defaultEnd != null) {
                            val end = SimpleDateFormat("HH:mm").parse(defaultEnd)
                            if (end != null) {
                                recalStartEndTime.time = end
                            }
                        }
                        minutes = recalStartEndTime[Calendar.MINUTE]
                        if (minutes > 30) {
                            //set hour forward and minutes to zero
                            recalStartEndTime.set(
                                Calendar.HOUR,
                                recalStartEndTime[Calendar.HOUR] + 1
                            )
                            recalStartEndTime.set(Calendar.MINUTE, 0)

                        } else if (recalStartEndTime[Calendar.MINUTE] != 0) {
                            recalStartEndTime.set(Calendar.MINUTE, 30)
                        }

                        combineTimeNewFormat = SimpleDateFormat("hh:mm a", Locale.US).format(recalStartEndTime.time)
                        combineTimeNewFormat = combineTimeNewFormat.uppercase()
                        combineTimeNewFormat = Pattern.compile("A.M.").matcher(combineTimeNewFormat)
                            .replaceAll("AM")
                        combineTimeNewFormat = Pattern.compile("P.M.").matcher(combineTimeNewFormat)
                            .replaceAll("PM")

                        endCalTime = combineTimeNewFormat
                    } catch (ex: ParseException) {
                        ex.printStackTrace()
                    }
                } catch (ex: ParseException) {
                    ex.printStackTrace()
                }
            }
        }



        this.timeOptions.addAll(formattedDates)

        binding.wheelViewEnd.apply {
            setOffset(2)
            setItems(this@ReminderTimePickerActivity.timeOptions)
            // An end of "12:00 AM" matches the first entry, index 0; an empty label gives -1.
            setSeletion(this@ReminderTimePickerActivity.timeOptions.indexOf(endCalTime))
            // Each reported selection replaces endTime with the chosen label.
            setOnWheelViewListener { _, s ->

                this@ReminderTimePickerActivity.endTime = s
            }
        }

        binding.wheelViewStart.apply {
            setOffset(2)
            setItems(formattedDates)
            setSeletion(formattedDates.indexOf(startCalTime))
            setOnWheelViewListener { _, s ->
                this@ReminderTimePickerActivity.startTime = s
            }
        }

        // Seeding the fields with the rounded defaults means that pressing okay without scrolling
        // returns them.
        this.endTime = endCalTime
        this.startTime = startCalTime


        // Toggling the end wheel also updates hideEndTime, which is returned in the result.
        binding.addEndTimeView.setOnClickListener {
            // One tap on a shown end wheel hides it; the next tap shows it again, keeping
            // isSelected equal to the opposite of hideEndTime.
            if (!this@ReminderTimePickerActivity.hideEndTime) {
                this@ReminderTimePickerActivity.hideEndTime = true
                binding.addEndTimeView.isSelected = false
                binding.pickupText.visibility = View.GONE
                binding.wheelViewEndContainer.visibility = View.GONE
                return@setOnClickListener
            }
            binding.addEndTimeView.isSelected = true
            this@ReminderTimePickerActivity.hideEndTime = false
            binding.pickupText.visibility = View.VISIBLE
            binding.wheelViewEndContainer.visibility = View.VISIBLE
        }

        binding.okayCta.setOnClickListener {
            this@ReminderTimePickerActivity.hideEndTime = true
            binding.pickupText.visibility = View.GONE
            binding.wheelViewEndContainer.visibility = View.GONE
        }

        // The labels are converted back to 24-hour form, so "09:30 PM" becomes "21:30"; an empty
        // or unparsable label gives null. The end time is still sent when the end wheel is hidden,
        // so the caller must check hide_end_time.
        binding.okayCta.setOnClickListener {
            val displayFormat = SimpleDateFormat("hh:mm a", Locale.US)
            val valueFormat = SimpleDateFormat("HH:mm")
            this@ReminderTimePickerActivity.returnTimesAndFinish(
                startTime,
                endTime,
                startTime?.let { runCatching { valueFormat.format(displayFormat.parse(it)) }.getOrNull() },
                endTime?.let { runCatching { valueFormat.format(displayFormat.parse(it)) }.getOrNull() }
            )
        }
    }

    /**
     * Puts the display labels under the "_string" keys and the 24-hour values under "start_time"
     * and "end_time", adds the current hideEndTime, then sets RESULT_OK and finishes.
     */
    fun returnTimesAndFinish(
        startFormatTime: String?,
        endFormatTime: String?,
        startTime: String?,
        endTime: String?
    ) {
        val intent = Intent()
        intent.putExtra("start_time_string", startFormatTime)
        intent.putExtra("end_time_string", endFormatTime)
        intent.putExtra("start_time", startTime)
        intent.putExtra("end_time", endTime)
        intent.putExtra("hide_end_time", this.hideEndTime)
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        const val ZERO = 0
    }
}
