/*
 * Lets the user choose a start and an end time on two wheels of half-hour labels, and on Done
 * checks that the end is later than the start before opening PostAJobActivity. onCreate sets up a
 * custom toolbar and builds the label list. It picks the wheels' initial labels, either preset
 * values or saved 24-hour times snapped to the half hour, and keeps mStartTimeStr and endTime
 * current as the wheels change. proceedIfValid parses those two fields back into times and writes
 * them to enrollmentDataModel only when the pair is valid.
 */
package com.drarivia.enrollment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import app.main.R
import app.base.BaseActivity
import app.main.enrollment.EnrollmentDataModel
import app.main.ui.shared.dialog.DialogUtils
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.WheelView
import java.sql.Time
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SelectTimeActivity : BaseActivity() {
    /**
     * Current start label as shown on the wheel, read by proceedIfValid.
     */
    var mStartTimeStr = ""
    /**
     * Current end label; the local endTime in onCreate shadows it, so onCreate writes it through
     * this.
     */
    var endTime = ""
    /**
     * 24-hour HH:mm times; when the start one is non-empty, both are used to choose the wheels'
     * initial labels.
     */
    var savedStartTime : String = ""
    var savedEndTime : String = ""
    /**
     * Receives the chosen times; it must be set before a wheel pick or Done, or access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var enrollmentDataModel: EnrollmentDataModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interceptor?.attach(this)
        setContentView(R.layout.activity_select_time)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // setDisplayOptions with a single flag replaces the whole option set, leaving only the
        // custom view flag on.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        val v = LayoutInflater.from(this).inflate(R.layout.custom_toolbar, null)
        supportActionBar!!.setCustomView(v)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // Looked up on the activity after setCustomView, which places the custom toolbar view in
        // the hierarchy.
        val imageView = findViewById<ImageView>(R.id.icon)
        imageView.visibility = View.GONE
        val toolbar_title = findViewById<CustomTextView>(R.id.toolbar_title)
        toolbar_title.text = "Select Time"
        findViewById<CustomTextView>(R.id.toolbar_title).setTextAppearance(R.style.pl_header_2)
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking")

        val rightHeaderTextButton = findViewById<CustomTextView>(R.id.done)
        rightHeaderTextButton.setOnClickListener {
            proceedIfValid(this@SelectTimeActivity)
        }

        val itemList = ArrayList<String>()

        // Time(h, m, s) builds that time on 1 Jan 1970 in the default time zone; hour 24 rolls
        // over to midnight of the next day.
        val startTime = Time(0, 0, 0)
        val endTime = Time(24, 0, 0)

        val times = java.util.ArrayList<Time>()
        times.add(startTime)

        val cal = Calendar.getInstance()
        cal.time = startTime
        // Adds 30 minutes until the end is reached, giving 49 entries: 00:00 through 23:30 plus
        // the next midnight, which formats as 12:00 AM again.
        while (cal.time.before(endTime)) {
            cal.add(Calendar.MINUTE, 30)
            times.add(Time(cal.timeInMillis))
        }
        // The pattern uses the default locale, so the AM/PM markers follow it. Uppercasing and
        // dropping dots turn a marker such as a.m. into AM, matching the preset labels.
        val sdf = SimpleDateFormat("hh:mm aa")

        for (time in times) {

            var timeString = sdf.format(time).uppercase(Locale.getDefault())
            timeString = timeString.replace(".", "")
            itemList.add(timeString)
        }

        // Defaults used when no saved times exist; this text is looked up in the list to set the
        // wheels' initial positions.
        var initialStartTime = "08:00 AM"
        var initialEndTime = "05:00 PM"

        val calendar = Calendar.getInstance()
        if (savedStartTime!="") {
            try {
                val date1 = SimpleDateFormat("HH:mm").parse(savedStartTime)
                calendar.time = date1
                // Snaps to the half hour: minutes above 30 move to the next full hour, 1 to 30
                // become :30, and 0 stays. So 09:45 gives 10:00 AM and 09:10 gives 09:30 AM.
                if (calendar.get(Calendar.MINUTE) > 30) {
                    calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + 1);
                    calendar.set(Calendar.MINUTE, 0);
                } else if (calendar.get(Calendar.MINUTE) == 0) {

                } else {
                    calendar.set(Calendar.MINUTE, 30);
                }
                initialStartTime = SimpleDateFormat("hh:mm aa").format(calendar.time).uppercase(Locale.getDefault())
                // In these regexes each dot matches any character, so A.M. and similar
                // four-character markers collapse to AM.
                initialStartTime = initialStartTime.replace(Regex("A.M."), "AM")
                initialStartTime = initialStartTime.replace(Regex("P.M."), "PM")

             // Same snapping for the end time. A parse failure here leaves the start already
             // updated and the end at its default.
             val    date =  SimpleDateFormat("HH:mm").parse(this.savedEndTime)
                calendar.time = date
                if (calendar.get(Calendar.MINUTE) > 30) {
                    calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + 1);
                    calendar.set(Calendar.MINUTE, 0);
                } else if (calendar.get(Calendar.MINUTE) == 0) {

                } else {
                    calendar.set(Calendar.MINUTE, 30);
                }
                initialEndTime = SimpleDateFormat("hh:mm aa").format(calendar.time).uppercase(Locale.getDefault())
                initialEndTime = initialEndTime.replace(Regex("A.M."), "AM")
                initialEndTime = initialEndTime.replace(Regex("P.M."), "PM")
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        // The first wheel gets its own copy of the labels, so the two wheels do not hold the same
        // list instance.
        val itemList1 = ArrayList<String>()
        itemList1.addAll(itemList)
        val wheelView = findViewById<WheelView>(R.id.wheel_view_1)
        wheelView.setOffset(2)
        wheelView.setItems(itemList1)
        wheelView.setSeletion(itemList1.indexOf(initialStartTime))

        // Seeded with the initial label so that Done works without a pick.
        mStartTimeStr = initialStartTime
        // Each pick updates both the field read by Done and the data model.
        wheelView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                this@SelectTimeActivity.mStartTimeStr = item
                enrollmentDataModel.startTime = item
            }
        })

        val wheelView1 = findViewById<WheelView>(R.id.wheel_view_2)
        wheelView1.setOffset(2)
        wheelView1.setItems(itemList)
        wheelView1.setSeletion(itemList.indexOf(initialEndTime))

        this.endTime = initialEndTime
        wheelView1.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                this@SelectTimeActivity.endTime = item
                enrollmentDataModel.endTime = item

            }
        })

    }

    companion object {
        /**
         * Parses both labels with hh:mm aa in the default locale and compares them. Both land on 1
         * Jan 1970, so only the time of day counts.
         */
        internal fun proceedIfValid(selectTimeActivity: SelectTimeActivity) {
            var startDate: Date
            try {
                startDate = SimpleDateFormat("hh:mm aa").parse(selectTimeActivity.mStartTimeStr)

            } catch (e: ParseException) {
                // Retries with a dotted marker built from the first two letters of the second
                // word, so 08:00 AM becomes 08:00 A.M. If this also fails, the method returns
                // without a dialog. A label without a space throws ArrayIndexOutOfBoundsException,
                // which is not caught here.
                try {
                    startDate = SimpleDateFormat("hh:mm aa").parse(selectTimeActivity.mStartTimeStr.split(" ".toRegex()).toTypedArray()[0] + " " + selectTimeActivity.mStartTimeStr.split(" ".toRegex()).toTypedArray()[1].toCharArray()[0] + "." + selectTimeActivity.mStartTimeStr.split(" ".toRegex()).toTypedArray()[1].toCharArray()[1] + ".")
                } catch (e1: ParseException) {
                    e1.printStackTrace()
                    return
                }

            }

            try {
                val calendar1 = Calendar.getInstance()
                calendar1.time = startDate
                val dateFormat1 = SimpleDateFormat("HH:mm")
                val startTime = dateFormat1.format(startDate)

                var dateTwo: Date
                try {
                    dateTwo = SimpleDateFormat("hh:mm aa").parse(selectTimeActivity.endTime)
                } catch (e: ParseException) {

                    // Same dotted retry for the end. Its ParseException reaches the outer catch,
                    // which also ends the method without a dialog.
                    dateTwo = SimpleDateFormat("hh:mm aa").parse(selectTimeActivity.endTime.split(" ".toRegex()).toTypedArray()[0] + " " + selectTimeActivity.endTime.split(" ".toRegex()).toTypedArray()[1].toCharArray()[0] + "." + selectTimeActivity.endTime.split(" ".toRegex()).toTypedArray()[1].toCharArray()[1] + ".")

                }

                val calendar2 = Calendar.getInstance()
                calendar2.time = dateTwo
                val dateFormat2 = SimpleDateFormat("HH:mm")
                val endTime = dateFormat2.format(dateTwo)

                // The end must be strictly later, so equal times fail. The last label, 12:00 AM,
                // parses to midnight and is never later than any start.
                if (calendar2.after(calendar1)) {
                    // The hours go into the enrollment, also those left at the wheels' preset (only a pick sets them).
                    selectTimeActivity.enrollmentDataModel.startTime = selectTimeActivity.mStartTimeStr.replace(".", "")
                    selectTimeActivity.enrollmentDataModel.endTime = selectTimeActivity.endTime.replace(".", "")
                    val intent = Intent(selectTimeActivity, PostAJobActivity::class.java)
                    selectTimeActivity.startActivity(intent)

                } else {
                    // Any end at or before the start shows this dialog and leaves the user on this
                    // screen.
                    DialogUtils.showDialog("ERROR", "Enter valid Start and End time", "OK", selectTimeActivity)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
    }
}
