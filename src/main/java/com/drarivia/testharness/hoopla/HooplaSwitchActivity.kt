/*
 * Shows a test screen with three switch toggles in disabled, normal and selected states. After
 * theming and inflating the layout, it looks up each toggle and builds a binding from the root and
 * the toggles. It then sets the checked and enabled states in code.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.hoopla.toggle.SwitchToggle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.core.FontUtils
import app.db.DualLargeButtonBinding
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import app.ui.ids.ViewIds
import app.util.compose.ComposeUtils.Companion.findViewByIdRecursive

open class HooplaSwitchActivity : TestHarnessBaseActivity() {
  private lateinit var binding: DualLargeButtonBinding

  /**
   * This is final, so subclasses of this open class cannot replace the setup.
   */
  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTheme(FontUtils.getThemeResId("HooplaTheme"))

    val view1: View = layoutInflater.inflate(LayoutRes.activity_hoopla_switch, null)

    // id tracks the lookup in progress, so a missing toggle is named in the exception at the end.
    var id = ViewIds.disabled
    val view2 = findViewByIdRecursive(id, view1) as SwitchToggle?
    if (view2 != null) {
      id = ViewIds.normal
      val view3 = findViewByIdRecursive(id, view1) as SwitchToggle?
      if (view3 != null) {
        id = ViewIds.selected
        val view4 = findViewByIdRecursive(id, view1) as SwitchToggle?
        if (view4 != null) {
          binding = DualLargeButtonBinding(view1 as ConstraintLayout, view2, view3, view4, 13)
          setContentView(binding.root)
          // After the title is set, only the selected toggle is checked and only the disabled one
          // is turned off. The normal toggle keeps its inflated state.
          setTitle(StringResources.switch_title)
          (binding.selected as SwitchToggle).setIsChecked(true)
          (binding.disabled as SwitchToggle).setEnabled(false)
          return
        }
      }
    }

    val resourceName = view1.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  companion object {
      fun startScreen(context: Context) {
          context.startActivity(Intent(context, HooplaSwitchActivity::class.java))
      }
  }
}
