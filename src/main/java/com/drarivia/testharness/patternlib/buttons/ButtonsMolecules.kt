/*
 * Shows the activity_buttons_molecules layout under a fixed title. open() starts it with a plain
 * Intent that carries no extras, so the screen reads nothing from its caller.
 */
package com.drarivia.testharness.patternlib.buttons

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes

class ButtonsMolecules : TestHarnessBaseActivity() {

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, ButtonsMolecules::class.java))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_buttons_molecules)
        setTitle("Buttons | Molecules")
    }

}
