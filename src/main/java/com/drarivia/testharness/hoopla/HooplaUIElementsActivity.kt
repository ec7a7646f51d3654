/*
 * Shows the UI elements test screen. onCreate sets the layout and the title, and all content comes
 * from the layout itself.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.resources.StringRes2

public class HooplaUIElementsActivity : TestHarnessBaseActivity() {
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutRes.activity_hoopla_ui_elements)
    setTitle(getString(StringRes2.ui_elements_ni_title))
  }

  companion object {
      /**
       * Starts the screen with an explicit intent that carries no extras.
       */
      fun launch(context: Context) {
          context.startActivity(Intent(context, HooplaUIElementsActivity::class.java))
      }
  }
}
