/*
 * Shows the navigation list elements demo: after the base activity's setup, onCreate sets the
 * navigation list layout and the screen title.
 */
package com.drarivia.testharness.patternlib.list_elements

import android.os.Bundle

import app.ui.ids.LayoutRes
import app.ui.resources.AdditionalSelectorsTag

import com.drarivia.testharness.patternlib.TestHarnessBaseActivity

class NavigationListElementsActivity : TestHarnessBaseActivity() {

    companion object {
        @JvmField
        val defaultSize = AdditionalSelectorsTag(20, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_navigation_list_elements)
        title = "Navigation List Elements"
    }

}
