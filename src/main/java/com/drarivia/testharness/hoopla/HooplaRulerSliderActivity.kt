/*
 * Shows a static ruler slider test screen: its layout is set straight from the resource id, and
 * only the title is set in code.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.resources.StringRes2 as StringRes

class HooplaRulerSliderActivity: TestHarnessBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView((LayoutRes.activity_hoopla_ruler_slider))
        val title = getString(StringRes.ruler_slider_ni_title)
        setTitle(title)
    }

    companion object {
        /**
         * Starts this screen through an explicit Intent; it takes no input.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, HooplaRulerSliderActivity::class.java))
        }
    }
}
