/*
 * Shows the Hoopla divider layout under the theme looked up as "HooplaTheme". The theme is set
 * before setContentView so the inflated views take their styles from it. openScreen launches the
 * screen with a plain Intent.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.core.FontUtils
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources

class HooplaDividerActivity : TestHarnessBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(FontUtils.getThemeResId("HooplaTheme"))
        setContentView(LayoutRes.activity_hoopla_divider)
        setTitle(StringResources.hoopla_divider)
    }

    companion object {
        fun openScreen(context: Context) {
            context.startActivity(Intent(context, HooplaDividerActivity::class.java))
        }
    }
}
