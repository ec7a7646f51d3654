/*
 * Shows the typography test screen. onCreate sets the layout and the title and nothing else, so
 * all content comes from the layout itself.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.resources.StringRes2

class HooplaTypographyActivity : TestHarnessBaseActivity() {
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutRes.activity_hoopla_typography)
    setTitle(getString(StringRes2.typography_ni_title))
  }

  companion object {
      /**
       * Starts the screen with an explicit intent that carries no extras.
       */
      fun open(context: Context) {
          context.startActivity(Intent(context, HooplaTypographyActivity::class.java))
      }
  }
}
