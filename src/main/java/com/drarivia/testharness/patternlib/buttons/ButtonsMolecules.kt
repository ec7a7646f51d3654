package com.drarivia.testharness.patternlib.buttons

import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes

/**
 * Static demo screen for molecule-level buttons; all content comes from the layout.
 */
class ButtonsMolecules : TestHarnessBaseActivity() {

    companion object {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_buttons_molecules)
        setTitle("Buttons | Molecules")
    }

}
