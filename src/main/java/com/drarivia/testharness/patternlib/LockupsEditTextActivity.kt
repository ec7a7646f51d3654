package com.drarivia.testharness.patternlib

import android.os.Bundle
import app.ui.ids.LayoutRes

/**
 * Static demo screen of the pattern library's typography; all content comes from the layout.
 */
class LockupsEditTextActivity : TestHarnessBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_typography_lockups)
        setTitle("Typography Lockups")
    }
}
