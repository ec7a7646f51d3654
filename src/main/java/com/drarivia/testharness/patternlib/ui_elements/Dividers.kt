package com.drarivia.testharness.patternlib.ui_elements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes

/**
 * Static demo screen of the UI elements menu; all content comes from the layout.
 */
class Dividers : TestHarnessBaseActivity() {

    companion object {
        fun openDividers(context: Context) {
            context.startActivity(Intent(context, Dividers::class.java))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_dividers)
        setTitle("Dividers")
    }
}
