/*
 * Shows the Hoopla large button layout as a static screen. Its title is resolved with getString
 * from a string resource. start launches it with a plain Intent that carries no extras.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources

class HooplaLargeButtonActivity : TestHarnessBaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(LayoutRes.activity_hoopla_large_button)
    setTitle(getString(StringResources.hoopla_largebutton_activity_title))
  }

  companion object {
      fun start(context: Context) {
          context.startActivity(Intent(context, HooplaLargeButtonActivity::class.java))
      }
  }
}
