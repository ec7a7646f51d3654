package com.drarivia.search.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TimePicker
import app.base.BaseActivity
import com.drarivia.android.careview.R
import java.util.Locale

/** The request code the date and time screen opens the time range picker with. */
const val CUSTOM_TIME_RANGE_RESULT_CODE = 1002

/**
 * The search's time range picker: a start and an end time; apply answers both as "h:mm AM" texts ("start_time",
 * "end_time"), the form the date and time screen reads.
 */
class CustomTimeRangeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val start = TimePicker(this).apply { hour = 9; minute = 0 }
        val end = TimePicker(this).apply { hour = 17; minute = 0 }
        val apply = Button(this).apply { setText(R.string.search_apply) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(start)
            addView(end)
            addView(apply)
        })
        apply.setOnClickListener {
            setResult(RESULT_OK, Intent().putExtra("start_time", text(start)).putExtra("end_time", text(end)))
            finish()
        }
    }

    private fun text(picker: TimePicker): String {
        val hour = if (picker.hour % 12 == 0) 12 else picker.hour % 12
        return String.format(Locale.US, "%d:%02d %s", hour, picker.minute, if (picker.hour < 12) "AM" else "PM")
    }
}
