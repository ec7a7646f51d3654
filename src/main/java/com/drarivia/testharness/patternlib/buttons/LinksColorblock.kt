package com.drarivia.testharness.patternlib.buttons

import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes

/**
 * Static demo screen for colorblock overlay links; all content comes from the layout.
 */
class LinksColorblock : TestHarnessBaseActivity() {

    companion object {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_links_colorblock)
        setTitle("Overlay Links - Colorblocks")
    }

}
