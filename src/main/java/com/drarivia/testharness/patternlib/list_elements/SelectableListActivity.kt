/*
 * Shows the selectable list demo: after the base activity's setup, onCreate sets the selectable
 * list layout and the screen title.
 */
package com.drarivia.testharness.patternlib.list_elements

import android.os.Bundle

import app.ui.ids.LayoutRes
import app.ui.resources.ActivityCompanion

import com.drarivia.testharness.patternlib.TestHarnessBaseActivity

class SelectableListActivity : TestHarnessBaseActivity() {

    companion object{
        @JvmField
        val defaultSize = ActivityCompanion(20, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_selectable_list)
        title = "Selectable List Elements"
    }

}
