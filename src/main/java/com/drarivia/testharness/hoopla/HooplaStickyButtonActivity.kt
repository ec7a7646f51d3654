/*
 * Shows the sticky button test screen in a themed layout. It inflates the layout, confirms one
 * after another that seven required views exist, then shows the root as a LinearLayout and sets
 * the title. The views found are not kept, because the lookups serve only as a presence check. The
 * first absent view ends creation with an exception naming its resource ID.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.core.FontUtils
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import app.ui.ids.ViewIds
import app.util.compose.ComposeUtils.Companion.findViewByIdRecursive

class HooplaStickyButtonActivity : TestHarnessBaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The theme is set before the layout is inflated below, so the inflated views are created
    // under it.
    setTheme(FontUtils.getThemeResId("HooplaTheme"))
    val view1: View = layoutInflater.inflate(LayoutRes.activity_hoopla_sticky_button, null)

    // Every view of the layout must be present before the layout is shown
    var id = ViewIds.confirm_button
    // Each nested check reassigns id first. For example, if cta_1 exists but cta_2 does not, id
    // holds cta_2 when the chain falls through, so the message names cta_2.
    if ((findViewByIdRecursive(id, view1) as ConstraintLayout?) != null) {
      id = ViewIds.cta_1
      if ((findViewByIdRecursive(id, view1) as Button?) != null) {
        id = ViewIds.cta_2
        if ((findViewByIdRecursive(id, view1) as Button?) != null) {
          id = ViewIds.dual_button
          if ((findViewByIdRecursive(id, view1) as ConstraintLayout?) != null) {
            id = ViewIds.primary_cta_1
            if ((findViewByIdRecursive(id, view1) as Button?) != null) {
              id = ViewIds.primary_cta_confirm
              if ((findViewByIdRecursive(id, view1) as Button?) != null) {
                id = ViewIds.single_button
                if ((findViewByIdRecursive(id, view1) as ConstraintLayout?) != null) {
                  setContentView(view1 as LinearLayout)
                  setTitle(StringResources.hoopla_sticky_button)
                  return
                }
              }
            }
          }
        }
      }
    }
    val resourceName = view1.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  companion object {
      fun start(context: Context) {
          context.startActivity(Intent(context, HooplaStickyButtonActivity::class.java))
      }
  }
}
