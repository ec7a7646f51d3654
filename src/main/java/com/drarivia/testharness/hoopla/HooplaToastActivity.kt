/*
 * Shows the toast test screen. It sets the layout and title and keeps the container view group in
 * a field. Each of three buttons gets a ToastClickListener built from this activity and a distinct
 * number: 0, 1 or 2.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import app.ui.ids.ViewIds
import app.attribute.ToastClickListener

class HooplaToastActivity : TestHarnessBaseActivity() {
  /**
   * This field is public and lateinit. It holds the container only after onCreate, and reading it
   * earlier throws UninitializedPropertyAccessException.
   */
  lateinit var container: ViewGroup

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutRes.activity_hoopla_toast)
    setTitle(getString(StringResources.hoopla_toast_title))
    // The cast fails if the container view is absent or is not a ViewGroup.
    container = findViewById<View>(ViewIds.container) as ViewGroup
    (findViewById<View>(ViewIds.hoopla_create_simple_toast) as Button).setOnClickListener(
      ToastClickListener(
        this,
        0
      )
    )
    (findViewById<View>(ViewIds.hoopla_create_simple_toast_bottom) as Button).setOnClickListener(
      ToastClickListener(
        this,
        1
      )
    )
    (findViewById<View>(ViewIds.hoopla_simple_toast_default_info_message) as Button).setOnClickListener(
      ToastClickListener(
        this,
        2
      )
    )
  }

  companion object {
      fun launch(context: Context) {
          context.startActivity(Intent(context, HooplaToastActivity::class.java))
      }
  }
}
