/*
 * Shows a calendar for a range the caller picks and, if asked, a Clear action that sends back a
 * reset flag. onCreate reads the title, range, selected date, clear flag and interval into the
 * companion fields. It passes the range to the calendar view, and date picks go to a
 * CalendarPostAction built with that view and this activity. onCreateOptionsMenu reads
 * showClearButton and selectedDate to build the Clear action, and onOptionsItemSelected handles
 * it. onSaveInstanceState writes the same keys that onCreate reads, so a recreated activity gets
 * back what the intent first gave.
 */
package com.drarivia.common.ui

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import app.base.BaseActivity
import app.res.R
import com.drarivia.patternlib.CustomCalendarView
import com.drarivia.patternlib.MenuTextButton
import app.ui.CalendarPostAction

class CareCalendarActivity : BaseActivity() {
  private var clearButton: MenuTextButton? = null
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_care_calendar)
    // Each string value comes from saved state first and falls back to the intent extra when the
    // saved value is null; for example, a saved bundle with no "title" still takes the title from
    // the intent.
    calendarTitle = if (savedInstanceState != null) savedInstanceState.getString("title", null) ?: intent.getStringExtra(
        "title") else intent.getStringExtra("title")
    rangeStartDate = if (savedInstanceState != null) savedInstanceState.getString("start_date",
        null) ?: intent.getStringExtra("start_date") else intent.getStringExtra("start_date")
    rangeEndDate = if (savedInstanceState != null) savedInstanceState.getString("end_date",
        null) ?: intent.getStringExtra("end_date") else intent.getStringExtra("end_date")
    // Once saved state exists, the flag and the interval have no intent fallback, and a missing
    // saved "interval" reads as 0.
    showClearButton = if (savedInstanceState != null) savedInstanceState.getBoolean("show_clear",
        false) else intent.getBooleanExtra("show_clear", false)
    selectedDate = if (savedInstanceState != null) savedInstanceState.getString("selected_date",
        null) ?: intent.getStringExtra("selected_date") else intent.getStringExtra("selected_date")
    interval = if (savedInstanceState != null) savedInstanceState.getInt("interval") else intent.getIntExtra(
        "interval", 0)
    title = calendarTitle
    val startDate = rangeStartDate
    val endDate = rangeEndDate
    val calendarView = findViewById<CustomCalendarView>(R.id.calendar)
    // A range is set only when the start is non-empty; an empty or missing end is passed as ""
    // rather than null.
    if (!TextUtils.isEmpty(startDate)) {
      if (!TextUtils.isEmpty(endDate)) {
        calendarView?.setRange(startDate!!, endDate!!)
      } else {
        calendarView?.setRange(startDate!!, "")
      }
    }
    calendarView?.setOnDateSelectionListener(CalendarPostAction(calendarView, this))
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    super.onCreateOptionsMenu(menu)
    // Without the clear flag no menu is inflated, so the Clear item never exists and
    // onOptionsItemSelected never receives its id.
    if (showClearButton) {
      val menuInflater = menuInflater
      menuInflater.inflate(R.menu.menu_care_calendar_activity, menu)
      val enableClearSelectionOption = false
      clearButton = MenuTextButton(this, 0)
      val clearButtonItem = menu.findItem(R.id.clear)
      clearButtonItem?.actionView = clearButton
      clearButton?.bindMenuItem(menu, R.id.clear)
      clearButton?.textDrawable?.textPaint?.color =
        resources.getColor(com.drarivia.patternlib.R.color.pl_menu_item_text_color)
      clearButton?.setShowActionBarDivider(false)
      // The drawable size is set to 16 and the paint size to 16dp in pixels. Calling updateMetrics
      // and then invalidateSelf after each paint change makes the drawable measure again and
      // redraw with the new size and then the new font.
      clearButton?.textDrawable?.textSize = 16f
      clearButton?.textDrawable?.textPaint?.textSize = MenuTextButton.dpToPx(16f).toFloat()
      clearButton?.textDrawable?.updateMetrics()
      clearButton?.textDrawable?.invalidateSelf()
      val font = Typeface.createFromAsset(resources.assets, "Lato.ttf")
      clearButton?.textDrawable?.textPaint?.typeface = font
      clearButton?.textDrawable?.updateMetrics()
      clearButton?.textDrawable?.invalidateSelf()
      // Clear is enabled only when a non-empty selected date was supplied.
      clearButton?.isEnabled = selectedDate != null && !selectedDate!!.isEmpty() && !enableClearSelectionOption
    }
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.clear) {
      // The result carries only resetDate=true and no date, so the caller learns that a reset was
      // requested.
      val intent = Intent()
      intent.putExtra("resetDate", true)
      setResult(RESULT_OK, intent)
      finish()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString("title", calendarTitle)
    outState.putString("start_date", rangeStartDate)
    outState.putString("end_date", rangeEndDate)
    outState.putInt("interval", interval)
    outState.putBoolean("show_clear", showClearButton)
    outState.putString("selected_date", selectedDate)
  }

  /**
   * These fields live in the companion, so every instance shares them and they keep their last
   * values after the activity finishes; the private setters mean only this class can write them.
   */
  companion object {
    var calendarTitle: String? = null
      private set
    var rangeStartDate: String? = null
      private set
    var rangeEndDate: String? = null
      private set
    var reservedOne: String? = null
      private set
    var reservedTwo: String? = null
      private set
    var reservedThree: String? = null
      private set
    var selectedDate: String? = null
      private set
    var showClearButton = false
      private set
    var interval = 1
      private set

    /** Opens the calendar for fragment over the range startDate..endDate (MM/dd/yyyy); the picked day comes back as "start_date". */
    @JvmStatic
    fun startForResult(requestCode: Int, fragment: androidx.fragment.app.Fragment, startDate: String, endDate: String) {
      val intent = Intent(fragment.requireContext(), CareCalendarActivity::class.java)
      intent.putExtra("start_date", startDate)
      intent.putExtra("end_date", endDate)
      fragment.startActivityForResult(intent, requestCode)
    }
  }
}
