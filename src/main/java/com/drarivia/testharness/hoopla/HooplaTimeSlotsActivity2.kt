/*
 * Shows three time slot selectors from one layout. A lite selector and a full selector are put
 * into single slot mode, and a second full selector keeps its default mode. Both full selectors
 * get a day label.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.View
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorLite
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorView
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import app.ui.ids.ViewIds

class HooplaTimeSlotsActivity2 : TestHarnessBaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutRes.activity_hoopla_time_slots2)
    setTitle(getString(StringResources.timeslots_ni_title2))
    // findViewById returns null for an absent ID, and casting null to this non-null type throws.
    // Each of the three views must therefore exist in the layout.
    val view1 = findViewById<View>(ViewIds.singleTimeSlotSelectorLite) as TimeSlotSelectorLite
    view1.singleSlotMode = true
    val view2 = findViewById<View>(ViewIds.singleTimeSlotSelector) as TimeSlotSelectorView
    view2.setSingleSlotMode(true)
    view2.setDay("May 16, TUE")
    val view3 = findViewById<View>(ViewIds.multipleTimeSlotSelector) as TimeSlotSelectorView
    view3.setDay("June 11, FRI")
  }

  companion object {
      fun start(context: Context) {
          context.startActivity(Intent(context, HooplaTimeSlotsActivity2::class.java))
      }
  }
}
