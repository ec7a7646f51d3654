/*
 * Lets the user pick a day and a time range and returns both as ISO-style start and end strings.
 * startDate holds the day as yyyy-MM-dd, and dateRange holds the range text as "start - end".
 * Observers on these two LiveData values update the navigation titles and the menu button.
 * setTimeRange turns the day and the range into startDateTime and endDateTime. Each value arrives
 * through onActivityResult from a picker activity, or from the incoming "bundle" extra, which has
 * the same shape as the result this activity sends back.
 */
package com.drarivia.search.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ui.ids.ColorRes
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.MenuTextButton
import com.drarivia.patternlib.NavigationItem
import app.base.BaseActivity
import j8.ActivityIbAdjustAvailabilityBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import no.ImageLoader
import rr.Ids
import rr.Layouts
import rr.Menus
import rr.Strings
import u90.DateFormatter

class DateAndTimeActivity : BaseActivity() {

    /**
     * Action view of the reset menu item, enabled once a date or a time is set
     */
    var menuButton: MenuTextButton? = null


    /**
     * Selected day as yyyy-MM-dd, or null when none is chosen. Setting it fires the title observer
     * in onCreate.
     */
    val startDate = MutableLiveData<String?>()
    var startDateTime: String? = null

    /**
     * Range text as "h:mm a - h:mm a". It is written only by setTimeRange and reset.
     */
    val dateRange = MutableLiveData<String?>()
    var endDateTime: String? = null

    lateinit var binding: ActivityIbAdjustAvailabilityBinding

    /**
     * Runs from both observers, onCreate and onCreateOptionsMenu. Before the menu exists,
     * menuButton is null, so the calls from onCreate change nothing.
     */
    fun updateApplyEnabled() {
        val isEnabled = !startDate.value.isNullOrBlank() || !dateRange.value.isNullOrBlank()
        menuButton?.isEnabled = isEnabled
    }

    /**
     * Runs after a new day arrives. It feeds the stored range text back through setTimeRange, so
     * the ISO strings are rebuilt for the new day. It does nothing when no range is set yet.
     */
    fun parseDateRange() {
        val range = dateRange.value ?: return

        val startAndEnd = range.split("-")
        val start = startAndEnd[0].trim().toString()
        val end =  startAndEnd[1].trim().toString()

        setTimeRange(start, end)
    }

    /**
     * Receives start and end time and converts them into dateTime strings
     * If end is not after start it is moved 1 day forward, setting correct text to display.
     */
    fun setTimeRange(start: String, end: String) {
        //Dates are only computed once a day is selected
        val day = startDate.value
        // Without a day, only the text is stored and the ISO strings keep their old values.
        // parseDateRange completes them once a day is picked.
        if (day != null) {
            var startAux: String = start
            var endAux: String = end

            // The parse pattern needs two-digit hours, so "9:00 PM" (7 chars) becomes "09:00 PM".
            if (start.length < 8) startAux = "0$start"
            if (end.length < 8) endAux = "0$end"

            (binding.nextDayTv as CustomTextView).visibility = View.GONE

            val formatter = SimpleDateFormat("yyyy-MM-dd hh:mm a")
            val dateForamtStart = formatter.parse("$day $startAux") //Just to compare if end happens before start
            var dateFormatEnd = formatter.parse("$day $endAux")     //This one will get added a day if needed

            //If end date is not after start date, move it to next day
            if (dateFormatEnd?.compareTo(dateForamtStart) != 1){
                var c : Calendar = Calendar.getInstance()
                c.setTime(dateFormatEnd)
                c.add(Calendar.DATE, 1)
                dateFormatEnd = c.getTime()


                (binding.nextDayTv as CustomTextView).visibility = View.VISIBLE
                (binding.nextDayTv as CustomTextView).text = getString(Strings.ends_next_day, DateFormatter.formatDate(dateFormatEnd, "MMM dd"))
            }

            //ISO format of both dates
            val formatterIso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm")
            startDateTime = formatterIso.format(dateForamtStart)
            endDateTime = formatterIso.format(dateFormatEnd)


        }

        //Text representation of the range
        val timeRange = "$start - $end"
        // Setting this fires the dateRange observer, which redraws the time title.
        dateRange.value = timeRange
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK || data == null) return

        // 1001 matches the request sent by the date click listener. Time results use the code sent
        // by the time click listener.
        if (requestCode == 1001) {
            val date = data.getStringExtra("start_date")
            if (date != null) {
                this.startDate.value = date
                this.parseDateRange()
            }
        } else if (requestCode == CUSTOM_TIME_RANGE_RESULT_CODE) {
            val start = data.getStringExtra("start_time")
            val end = data.getStringExtra("end_time")
            if (start != null && end != null) this.setTimeRange(start, end)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each required child is looked up by ID. A missing one throws with its resource name,
        // before any state is touched.
        val root = layoutInflater.inflate(Layouts.activity_date_time, null, false)

        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val applyCta = ImageLoader.findChildViewById(Ids.applyCta, root) as CustomTextView?
            ?: missingView(Ids.applyCta)
        val customTextView = ImageLoader.findChildViewById(Ids.customTextView, root) as CustomTextView?
            ?: missingView(Ids.customTextView)
        val dateNavItem = ImageLoader.findChildViewById(Ids.dateNavItem, root) as NavigationItem?
            ?: missingView(Ids.dateNavItem)
        val nextDayTv = ImageLoader.findChildViewById(Ids.nextDayTv, root) as CustomTextView?
            ?: missingView(Ids.nextDayTv)
        val timeNavItem = ImageLoader.findChildViewById(Ids.timeNavItem, root) as NavigationItem?
            ?: missingView(Ids.timeNavItem)

        binding = ActivityIbAdjustAvailabilityBinding(root as ConstraintLayout, applyCta, customTextView, dateNavItem, nextDayTv, timeNavItem, 18)
        setContentView(binding.root)

        title = getString(Strings.date_and_time)

        (binding.dateNavItem as NavigationItem).enable(true)
        (binding.timeNavItem as NavigationItem).enable(true)

        /**
         * Bind onclick listener for date navigation
         */
        (binding.dateNavItem as NavigationItem).rightView.setOnClickListener {
            val calendarIntent = Intent(this,
                PLCalendarActivity::class.java)

            this.startActivityForResult(calendarIntent,
                1001)
        }

        /**
         * Bind onclick listener for time navigation
         */
        (binding.timeNavItem as NavigationItem).rightView.setOnClickListener {
            val calendarIntent = Intent(this,
                CustomTimeRangeActivity::class.java)

            this.startActivityForResult(calendarIntent,
                CUSTOM_TIME_RANGE_RESULT_CODE)
        }

        /**
         * Listener for date selection
         */
        this.startDate.observe(this, Observer {
            // Converts the stored yyyy-MM-dd day into "MMM dd, yyyy" for display. A null or empty
            // value falls back to the choose-date prompt.
            if (!it.isNullOrEmpty()) {
                val date = DateFormatter.changeFormat(it,
                    "yyyy-MM-dd", "MMM dd, yyyy")
                (binding.dateNavItem as NavigationItem).setTitle(date)
            } else {
                (binding.dateNavItem as NavigationItem).setTitle(getString(Strings.choose_date))
            }
            this.updateApplyEnabled()
        })

        /**
         * Listener for time selection
         */
        this.dateRange.observe(this, Observer {

            this.updateApplyEnabled()

            // A range of 12:00 AM to 12:00 AM leaves the current title unchanged. Any other
            // two-part range is shown as "start - end".
            if (!it.isNullOrEmpty()) {
                val startAndEnd = it.split("-")

                //Check if it says 12am- 12am which is the whole day
                if(startAndEnd[0].trim().toString() == "12:00 AM" && startAndEnd[1].trim().toString() == "12:00 AM"){
                    //Do not display
                }else
                    if (startAndEnd.size > 1) {
                    val start = startAndEnd[0].trim().toString()
                    val end =  startAndEnd[1].trim().toString()
                    (binding.timeNavItem as NavigationItem).setTitle("$start - $end")
                }else {
                    //Do not display
                }
            }else {// Default text when no date selected
                (binding.timeNavItem as NavigationItem).setTitle(getString(Strings.select_time))
            }


        })



        (binding.applyCta as CustomTextView).setOnClickListener {
            // Sends the ISO strings under "bundle", the same shape that is read from the intent
            // below. Either string is null if no day was set, or if the time range was never
            // completed.
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("bundle", Bundle().apply {
                    putString("startDateTime", startDateTime)
                    putString("endDateTime", endDateTime)
                })
            })
            finish()
        }


        // Clears all state before the incoming extras are applied, so the observers start from
        // their default titles.
        reset()

        this.intent.extras?.getBundle("bundle")?.let { bundle ->
            bundle.getString("startDateTime")?.let { start ->
                bundle.getString("endDateTime")?.let { end ->
                    if (start.isNotEmpty() && end.isNotEmpty()) {

                        // Both values are in yyyy-MM-dd'T'HH:mm. The day is set first, so
                        // setTimeRange below can build the ISO strings.
                        this@DateAndTimeActivity.startDate.value = DateFormatter.changeFormat(start, "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd")
                        var startTimeInfo = DateFormatter.changeFormat(start, "yyyy-MM-dd'T'HH:mm", "hh:mm a")
                        var endTimeInfo = DateFormatter.changeFormat(end, "yyyy-MM-dd'T'HH:mm", "hh:mm a")
                        // The pair is skipped only when both times format to "12:00 AM". A single
                        // midnight end, such as 9:00 AM to 12:00 AM, still sets a range.
                        if (startTimeInfo != "12:00 AM" || endTimeInfo != "12:00 AM") {
                            // Drops the leading zero so the text matches the picker format. For
                            // example, "09:00 AM" becomes "9:00 AM". setTimeRange pads it again
                            // before parsing.
                            if (startTimeInfo[0] == '0') {
                                startTimeInfo = startTimeInfo.substring(1);
                            }
                            if (endTimeInfo[0] == '0') {
                                endTimeInfo = endTimeInfo.substring(1);
                            }
                            // Sets the display text and recomputes startDateTime and endDateTime
                            // from the day and the range.
                            this@DateAndTimeActivity.setTimeRange(startTimeInfo, endTimeInfo)
                        }
                    }
                }
            }
        }

        // Runs once more after the state is restored. The button state itself is applied when the
        // menu is created.
        this.updateApplyEnabled()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The menu is built after onCreate, so this call to updateApplyEnabled is the one that
        // first sets the button state.
        menuButton =  MenuTextButton(this, 0)
        menuInflater.inflate(Menus.date_time_activity_menu, menu)

        val item = menu.findItem(Ids.reset_date_time)
        item?.setActionView(menuButton)

        menuButton?.attachToMenu(menu, Ids.reset_date_time)
        menuButton?.textDrawable?.let { drawable ->
            drawable.paint.color = resources.getColor(ColorRes.pl_menu_item_text_color)
        }
        menuButton?.setShowActionBarDivider(false)
        menuButton?.textDrawable?.refresh()

        // Loads the Lato font from assets and applies it to the button text. The bounds are then
        // recomputed and the drawable is redrawn.
        val tf = Typeface.createFromAsset(resources.assets, "Lato.ttf")
        menuButton?.textDrawable?.let { d ->
            d.paint.typeface = tf
            d.updateTextBounds()
            d.invalidateSelf()
        }

        this.updateApplyEnabled()

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reset clears the day and the range. The observers then restore the default titles and
        // disable the button.
        return if (item.itemId == Ids.reset_date_time) {
            this.reset()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * startDateTime and endDateTime are cleared as well as the LiveData values, so an apply right
     * after a reset returns null extras.
     */
    fun reset() {
        this.startDate.value = null
        this.dateRange.value = null
        this.startDateTime = null
        this.endDateTime = null
        (binding.nextDayTv as CustomTextView).visibility = View.GONE
    }
}
