package com.drarivia.testharness.patternlib.selectors

import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes

/**
 * Static demo screen for steppers; all content comes from the layout.
 */
class Steppers : TestHarnessBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_steppers)
        setTitle("Steppers")
    }
}
