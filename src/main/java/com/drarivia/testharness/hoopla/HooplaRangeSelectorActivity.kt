/*
 * Shows a static range selector test screen whose content comes entirely from its layout resource;
 * only the title is set in code.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.resources.StringRes2 as StringRes

class HooplaRangeSelectorActivity : TestHarnessBaseActivity() {

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        setContentView(LayoutRes.activity_hoopla_range_selector)
        val title = getString(StringRes.range_selector_ni_title)
        setTitle(title)
    }

    companion object {
        /**
         * Opens the screen through an explicit Intent; nothing is passed to it.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, HooplaRangeSelectorActivity::class.java))
        }
    }
}
