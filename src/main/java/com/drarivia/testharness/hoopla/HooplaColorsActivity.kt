/*
 * Shows the Hoopla colors layout as a static screen and sets its title from a string resource.
 * start launches it with a plain Intent that carries no extras.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.resources.StringRes2

class HooplaColorsActivity : TestHarnessBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_hoopla_colors)

        setTitle(getString(StringRes2.colors_ni_title))
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HooplaColorsActivity::class.java))
        }
    }
}
