/*
 * Shows the activity_links_colorblock layout under a fixed title. start() launches it with a plain
 * Intent that carries no extras, so the screen reads nothing from its caller.
 */
package com.drarivia.testharness.patternlib.buttons

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes

class LinksColorblock : TestHarnessBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LinksColorblock::class.java))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_links_colorblock)
        setTitle("Overlay Links - Colorblocks")
    }

}
