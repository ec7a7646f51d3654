/*
 * Shows the Hoopla buttons layout as a static screen whose only setup in code is its title. start
 * opens it with a plain Intent that carries no extras.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.resources.StringRes2

class HooplaButtonsActivity : TestHarnessBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_hoopla_buttons)

        // The title is resolved to a string with getString before it is set.
        setTitle(getString(StringRes2.buttons_ni_title))
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HooplaButtonsActivity::class.java))
        }
    }
}
