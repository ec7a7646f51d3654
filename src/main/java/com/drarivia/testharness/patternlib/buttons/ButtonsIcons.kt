package com.drarivia.testharness.patternlib.buttons

import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes

/**
 * Static demo screen for buttons with icons; all content comes from the layout.
 */
class ButtonsIcons : TestHarnessBaseActivity() {

    companion object {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_buttons_icons)
        setTitle("Buttons with Icons")
    }

}
