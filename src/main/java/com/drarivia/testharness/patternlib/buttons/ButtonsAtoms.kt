/*
 * Shows the activity_buttons_one layout under the fixed title "Buttons | Atoms". start() opens it
 * with a bare Intent, so the screen takes no input.
 */
package com.drarivia.testharness.patternlib.buttons

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes

class ButtonsAtoms : TestHarnessBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ButtonsAtoms::class.java))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_buttons_one)
        setTitle("Buttons | Atoms")
    }

}
