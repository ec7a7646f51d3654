package com.drarivia.search.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.CalendarView
import app.base.BaseActivity
import java.util.Locale

/** The search's day picker: a month calendar from today on; the day tapped comes back as "start_date" (yyyy-MM-dd). */
class PLCalendarActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val calendar = CalendarView(this)
        calendar.minDate = System.currentTimeMillis() - 1000
        setContentView(calendar)
        calendar.setOnDateChangeListener { _, year, month, day ->
            setResult(RESULT_OK, Intent().putExtra("start_date", String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)))
            finish()
        }
    }
}
