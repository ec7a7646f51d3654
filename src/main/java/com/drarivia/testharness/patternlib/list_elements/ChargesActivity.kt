/*
 * Shows the charges list-elements demo: after the base activity's setup, onCreate sets the charges
 * layout and the screen title.
 */
package com.drarivia.testharness.patternlib.list_elements

import android.os.Bundle

import app.ui.ids.LayoutRes
import app.ui.resources.AlertPopoverScreenTags

import com.drarivia.testharness.patternlib.TestHarnessBaseActivity

class ChargesActivity : TestHarnessBaseActivity() {

    companion object{
        @JvmField
        val defaultSize = AlertPopoverScreenTags(20, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_charges_list_elements)
        title = "Charges"
    }
    
}
