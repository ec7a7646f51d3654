/*
 * Shows the Hoopla calendar layout as a static screen and sets its title from a string resource.
 * openScreen launches it with a plain Intent that carries no extras.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.resources.StringRes2

class HooplaCalendarActivity : TestHarnessBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_hoopla_calendar)
        setTitle(getString(StringRes2.calendar_ni_title))
    }

    companion object {
        fun openScreen(context: Context) {
            context.startActivity(Intent(context, HooplaCalendarActivity::class.java))
        }
    }
}
