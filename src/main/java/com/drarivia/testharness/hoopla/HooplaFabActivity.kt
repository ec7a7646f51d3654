/*
 * Shows the Hoopla floating action button layout as a static screen. Its title is resolved with
 * getString from a string resource. launch opens it with a plain Intent that carries no extras.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources

class HooplaFabActivity : TestHarnessBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutRes.activity_hoopla_fab)
        setTitle(getString(StringResources.hoopla_fab_activity_title))
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, HooplaFabActivity::class.java))
        }
    }
}
