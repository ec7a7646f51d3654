package com.drarivia.testharness.patternlib.buttons

import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes

/**
 * Static demo screen for overlay buttons; all content comes from the layout.
 */
class OverlayButtons : TestHarnessBaseActivity() {

    companion object {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_overlay_buttons)
        setTitle("Overlay Buttons")
    }

}
