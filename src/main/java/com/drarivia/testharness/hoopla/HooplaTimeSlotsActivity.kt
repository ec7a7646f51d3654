/*
 * Shows the time slot selector test screen. The inflated layout root is itself the selector; it is
 * wrapped in a binding, shown, titled and set to a day.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.View
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorView
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import io.sentry.d3_2

public class HooplaTimeSlotsActivity : TestHarnessBaseActivity() {
  private lateinit var binding: d3_2

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val view1: View? = layoutInflater.inflate(LayoutRes.activity_hoopla_timeslots, null)
    if (view1 == null) {
      throw NullPointerException("rootView")
    }
    // The root must be a TimeSlotSelectorView, and any other root type fails this cast with a
    // ClassCastException.
    val view2 = view1 as TimeSlotSelectorView
    binding = d3_2(view2, 26, view2)
    setContentView(view2)
    setTitle(getString(StringResources.timeslots_ni_title))

    // The selector is read back through binding.B before setDay is called.
    val view = binding.B as TimeSlotSelectorView
    view.setDay("Monday")
  }

  companion object {
      fun startScreen(context: Context) {
          context.startActivity(Intent(context, HooplaTimeSlotsActivity::class.java))
      }
  }
}
