/*
 * Shows a test screen for the incremental stepper widget. It inflates a layout, checks that both
 * stepper views exist, and wraps them in a binding. It then sets one stepper's range, value,
 * labels and change listener. A missing view aborts creation with an exception that names its
 * resource ID.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui4.TestHarnessTabBinding
import com.drarivia.patternlib.hoopla.IncrementalStepper
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.lambda.DispatchLambda
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.ui.resources.ButtonSize
import app.ui.resources.StringRes2
import app.util.compose.ComposeUtils.Companion.findViewByIdRecursive

class HooplaStepperActivity : TestHarnessBaseActivity() {
  private lateinit var binding: TestHarnessTabBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val view1: View = layoutInflater.inflate(LayoutRes.activity_hoopla_stepper, null)

    // id is reassigned before each lookup, so when a lookup fails it still holds the ID of the
    // view that was missing. The lookups run in order: distanceStepper, then roomStepper.
    var id = ViewIds.distanceStepper
    val view2 = findViewByIdRecursive(id, view1) as IncrementalStepper?
    if (view2 != null) {
      id = ViewIds.roomStepper
      val view3 = findViewByIdRecursive(id, view1) as IncrementalStepper?
      if (view3 != null) {
        binding = TestHarnessTabBinding(view1 as ConstraintLayout, view2, view3, 0)
        setContentView(binding.root)
        setTitle(StringRes2.incremental_stepper_ni_title)
        val roomStepper = binding.third as IncrementalStepper
        // The range is 1 to 4, and the starting value of 1 sits at the lower bound.
        roomStepper.min = 1
        roomStepper.max = 4
        roomStepper.currentValue = 1
        roomStepper.label = "Room"
        roomStepper.pluralLabel = "Rooms"
        roomStepper.labelSize = ButtonSize.LARGE
        // This is called after all the setters above, so it sees the complete configuration.
        roomStepper.updateViews()
        (binding.third as IncrementalStepper).setOnValueChangeListener(
            DispatchLambda(this, 20)::invoke
        )
        return
      }
    }
    // This is reached only when one of the lookups returned null.
    val resourceName = view1.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  companion object {
      fun navigate(context: Context) {
          context.startActivity(Intent(context, HooplaStepperActivity::class.java))
      }
  }
}
