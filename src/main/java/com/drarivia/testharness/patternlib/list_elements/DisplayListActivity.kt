/*
 * Shows the display list demo: after the base activity's setup, onCreate sets the display list
 * layout and the screen title.
 */
package com.drarivia.testharness.patternlib.list_elements

import android.os.Bundle

import app.ui.ids.LayoutRes
import attributes.HooplaAttributeCompanion

import com.drarivia.testharness.patternlib.TestHarnessBaseActivity

class DisplayListActivity : TestHarnessBaseActivity() {

    companion object {
        @JvmField
        val defaultSize = HooplaAttributeCompanion(20, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_display_list)
        title = "Display List Elements"
    }
}
