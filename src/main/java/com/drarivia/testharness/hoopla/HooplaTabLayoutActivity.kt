/*
 * Shows the tab layout test screen. It themes and inflates the layout, requires the tab host and a
 * button, and wraps them in a publicly reachable binding. It then attaches a click listener to the
 * button. A missing view ends creation with an exception naming its resource ID.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui4.TestHarnessTabBinding
import app.capture.GuidelinesClickListener
import com.drarivia.patternlib.hoopla.HooplaTabLayout
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.core.FontUtils
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import app.ui.ids.ViewIds
import app.util.compose.ComposeUtils

open class HooplaTabLayoutActivity : TestHarnessBaseActivity() {
  /**
   * This field is public and lateinit, so reading it before onCreate has assigned it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: TestHarnessTabBinding

  /**
   * Marked final so subclasses keep this setup, while the binding stays reachable through the
   * public field.
   */
  public final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTheme(FontUtils.getThemeResId("HooplaTheme"))
    val view1: View = layoutInflater.inflate(LayoutRes.activity_hoopla_tablayout, null)

    // The lookup order is tabHost, then twoTabsButton. id holds whichever lookup was tried last,
    // so the exception names that view.
    var id = ViewIds.tabHost
    val view2 = ComposeUtils.findViewByIdRecursive(id, view1) as HooplaTabLayout?
    if (view2 != null) {
      id = ViewIds.twoTabsButton
      val view3 = ComposeUtils.findViewByIdRecursive(id, view1) as Button?
      if (view3 != null) {
        binding = TestHarnessTabBinding(view1 as ConstraintLayout, view2, view3, 1)
        setContentView(binding.root)
        setTitle(StringResources.tablayout)
        (binding.third as Button).setOnClickListener(GuidelinesClickListener(this, 18))
        // Returning here skips the throw at the end, which is reached only after a failed lookup.
        return
      }
    }

    val resourceName = view1.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  companion object {
      fun start(context: Context) {
          context.startActivity(Intent(context, HooplaTabLayoutActivity::class.java))
      }
  }
}
