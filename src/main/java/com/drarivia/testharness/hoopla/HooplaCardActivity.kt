/*
 * Shows the Hoopla cards layout under the theme looked up as "HooplaThemeAttribute". setTheme runs
 * before setContentView so the inflated cards take their styles from that theme. open starts the
 * screen with an empty Intent.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.core.FontUtils
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources

class HooplaCardActivity : TestHarnessBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(FontUtils.getThemeResId("HooplaThemeAttribute"))
        setContentView(LayoutRes.activity_hoopla_cards)
        setTitle(StringResources.hoopla_cards)
    }

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, HooplaCardActivity::class.java))
        }
    }
}
