/*
 * Shows the Hoopla horizontal calendar layout, taking its layout id from the pattern library's
 * LayoutIds and not from LayoutRes. The title comes from a string resource. startScreen opens the
 * screen with a plain Intent.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.patternlib.LayoutIds
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.StringResources

class HooplaHorizontalCalendarActivity : TestHarnessBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_hoopla_horizontal_calendar)
        setTitle(StringResources.hoopla_horizontal_calendar)
    }

    companion object {
        fun startScreen(context: Context) {
            context.startActivity(Intent(context, HooplaHorizontalCalendarActivity::class.java))
        }
    }
}
