/*
 * Shows the activity_buttons_icons layout under a fixed title. launch() opens it with a bare
 * Intent that carries no extras, so the screen needs no input.
 */
package com.drarivia.testharness.patternlib.buttons

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes

class ButtonsIcons : TestHarnessBaseActivity() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, ButtonsIcons::class.java))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_buttons_icons)
        setTitle("Buttons with Icons")
    }

}
