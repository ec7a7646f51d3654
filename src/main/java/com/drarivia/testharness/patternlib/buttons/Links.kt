/*
 * Shows the activity_links layout under the title "Links". show() opens it with a bare Intent that
 * carries no extras, so the screen takes no input.
 */
package com.drarivia.testharness.patternlib.buttons

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes

class Links : TestHarnessBaseActivity() {

    companion object {
        fun show(context: Context) {
            context.startActivity(Intent(context, Links::class.java))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_links)
        setTitle("Links")
    }

}
