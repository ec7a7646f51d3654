/*
 * Shows the activity_overlay_buttons layout under the title "Overlay Buttons". launch() starts it
 * with a plain Intent that carries no extras, so the screen needs no input.
 */
package com.drarivia.testharness.patternlib.buttons

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes

class OverlayButtons : TestHarnessBaseActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, OverlayButtons::class.java))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_overlay_buttons)
        setTitle("Overlay Buttons")
    }

}
