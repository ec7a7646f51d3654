/*
 * Test screen that shows two WeeklyScheduleView instances in a scrolling layout, one allowing up
 * to two time slots and one allowing a single slot. onCreate checks that both views exist, shows
 * the root under the base class's toolbar, and then sets each view's slot limit.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity as BaseActivity2
import app.ui4.TestHarnessTabBinding
import com.drarivia.patternlib.hoopla.weeklycal.WeeklyScheduleView
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.ui.resources.StringRes2
import app.util.compose.ComposeUtils as ViewFinder

class HooplaWeeklyScheduleActivity : BaseActivity2() {

  private lateinit var binding: TestHarnessTabBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val inflater = layoutInflater.inflate(LayoutRes.activity_weekly_schedule, null, false);
    // Throws for a missing child view, naming its resource id.
    fun requireView(id: Int): View = ViewFinder.findViewByIdRecursive(id, inflater)
      ?: throw NullPointerException("Missing required view with ID: " + inflater.resources.getResourceName(id))
    val multiSlotSchedule = requireView(ViewIds.multiSlotSchedule) as WeeklyScheduleView
    val singleSlotSchedule = requireView(ViewIds.singleSlotSchedule) as WeeklyScheduleView
    // The layout's root must be a ScrollView; any other root type throws ClassCastException here.
    val root = inflater as ScrollView
    binding = TestHarnessTabBinding(root, multiSlotSchedule, singleSlotSchedule, 4)
    setContentView(root)
    // Runs after setContentView, since the title only reaches the action bar that the base class
    // creates there.
    setTitle(StringRes2.weekly_schedule_view)
    (binding.second as WeeklyScheduleView).maxTimeSlots = 2
    (binding.third as WeeklyScheduleView).maxTimeSlots = 1
  }

  companion object {
      fun launch(context: Context) {
          context.startActivity(Intent(context, HooplaWeeklyScheduleActivity::class.java))
      }
  }
}
