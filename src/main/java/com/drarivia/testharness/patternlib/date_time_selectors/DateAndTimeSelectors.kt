/*
 * Test-harness activity that shows a near-term date selector and two WheelViews of time values
 * inside a scroll view. onCreate finds every required view by recursive lookup, fills a
 * DateSelectorsBinding field by field and sets its root as content. onResume then loads the wheels
 * and attaches touch listeners, so it relies on binding having been assigned in onCreate.
 */
package com.drarivia.testharness.patternlib.date_time_selectors

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.NearTermDateSelector
import com.drarivia.patternlib.WheelView
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import databinding.DateSelectorsBinding
import harness.R
import app.capture.TouchDispatcher
import app.capture.TouchFeedbackListener
import app.util.compose.ComposeUtils

class DateAndTimeSelectors : TestHarnessBaseActivity(){

    lateinit var binding: DateSelectorsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind views
        val view = layoutInflater.inflate(R.layout.activity_date_time_selector, null, false)
        // Returning Nothing lets each lookup end in an elvis call to missingView, so every
        // variable below has a non-null type. The thrown message carries the resource name of the
        // missing ID.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A view with the right ID but another type fails the cast with a ClassCastException
        // instead of reaching missingView.
        val ntds = ComposeUtils.findViewByIdRecursive(R.id.ntds, view) as NearTermDateSelector?
            ?: missingView(R.id.ntds)
        val ntdsText = ComposeUtils.findViewByIdRecursive(R.id.ntds_text, view) as CustomTextView?
            ?: missingView(R.id.ntds_text)
        val ntdsTitle = ComposeUtils.findViewByIdRecursive(R.id.ntds_title, view) as CustomTextView?
            ?: missingView(R.id.ntds_title)
        val parentScroll = ComposeUtils.findViewByIdRecursive(R.id.parent_scroll, view) as ScrollView?
            ?: missingView(R.id.parent_scroll)
        val trbsContainer = ComposeUtils.findViewByIdRecursive(R.id.trbs_container, view) as LinearLayout?
            ?: missingView(R.id.trbs_container)
        val trbsText = ComposeUtils.findViewByIdRecursive(R.id.trbs_text, view) as CustomTextView?
            ?: missingView(R.id.trbs_text)
        val trbsTitle = ComposeUtils.findViewByIdRecursive(R.id.trbs_title, view) as CustomTextView?
            ?: missingView(R.id.trbs_title)
        val wv1 = ComposeUtils.findViewByIdRecursive(R.id.wv1, view) as WheelView?
            ?: missingView(R.id.wv1)
        val wv1Container = ComposeUtils.findViewByIdRecursive(R.id.wv1_container, view) as LinearLayout?
            ?: missingView(R.id.wv1_container)
        val wv2 = ComposeUtils.findViewByIdRecursive(R.id.wv2, view) as WheelView?
            ?: missingView(R.id.wv2)
        val wv2Container = ComposeUtils.findViewByIdRecursive(R.id.wv2_container, view) as LinearLayout?
            ?: missingView(R.id.wv2_container)

        // The inflated root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        val selectorsBinding = DateSelectorsBinding()
        selectorsBinding.root = root
        selectorsBinding.ntds = ntds
        selectorsBinding.ntdsText = ntdsText
        selectorsBinding.ntdsTitle = ntdsTitle
        selectorsBinding.parentScroll = parentScroll
        selectorsBinding.trbsContainer = trbsContainer
        selectorsBinding.trbsText = trbsText
        selectorsBinding.trbsTitle = trbsTitle
        selectorsBinding.wv1 = wv1
        selectorsBinding.wv1Container = wv1Container
        selectorsBinding.wv2 = wv2
        selectorsBinding.wv2Container = wv2Container
        binding = selectorsBinding
        setContentView(root)

        title = "Date And Time Selectors"
    }

    /**
     * This runs on every resume, so the items, the selection and the touch listeners are set again
     * each time the activity returns to the front.
     */
    override fun onResume() {
        super.onResume()

        // Setup wheels
        val timeValues = arrayListOf("7:30 AM", "8:00 AM", "8:30 AM", "9:00 AM", "9:30 AM", "10:00 AM", "10:30 AM")
        with(binding.wv1) {
            itemOffset = 2
            setItems(timeValues)
            // indexOf gives 3 here, the fourth entry, so both wheels start on the same time.
            // itemOffset is set before the items are loaded.
            setSeletion(timeValues.indexOf("9:00 AM"))
        }
        with(binding.wv2) {
            itemOffset = 2
            setItems(timeValues)
            setSeletion(timeValues.indexOf("9:00 AM"))
        }

        // Setup Touch
        binding.parentScroll.setOnTouchListener(TouchDispatcher(this, 3))
        with(binding.wv1) {
            setOnTouchListener(TouchFeedbackListener(10))
        }
        with(binding.wv2) {
            setOnTouchListener(TouchFeedbackListener(11))
        }
    }

    companion object
}
