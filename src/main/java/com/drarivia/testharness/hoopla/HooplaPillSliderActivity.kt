/*
 * Builds a test screen with two PillSliders, each in its own ConstraintLayout container. onCreate
 * inflates the layout, requires all four views, stores them with the root in a
 * FeatureFlagComponent, and sets the root as content. Only the first slider gets a selection
 * observer, which logs each choice. The white slider and the containers are left as the layout
 * defines them.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.hoopla.slider.PillSlider
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.util.compose.ComposeUtils
import app.logging2.FeatureFlagComponent
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.ui.resources.StringRes2 as StringRes

class HooplaPillSliderActivity : TestHarnessBaseActivity() {

    /**
     * Assigned once in onCreate; it is read only for its root here, since the slider is used
     * through the local.
     */
    private lateinit var binding: FeatureFlagComponent

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        val view = layoutInflater.inflate(LayoutRes.activity_hoopla_pill_slider, null, false)
        // Every view of the layout is required; a missing one is reported by its resource name.
        val coloredBgPillSlider = ComposeUtils.findViewByIdRecursive(ViewIds.colored_bg_pill_slider, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.colored_bg_pill_slider))
        val pillSlider = ComposeUtils.findViewByIdRecursive(ViewIds.pill_slider, view) as PillSlider?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.pill_slider))
        val pillSliderWhite = ComposeUtils.findViewByIdRecursive(ViewIds.pill_slider_white, view) as PillSlider?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.pill_slider_white))
        val whiteBgPillSlider = ComposeUtils.findViewByIdRecursive(ViewIds.white_bg_pill_slider, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.white_bg_pill_slider))
        // The root cast requires a ConstraintLayout; a different root type throws
        // ClassCastException after the lookups.
        binding = FeatureFlagComponent(view as ConstraintLayout, coloredBgPillSlider, pillSlider, pillSliderWhite, whiteBgPillSlider, 12)
        setContentView(binding.root)
        val title = getString(StringRes.pill_slider_ni_title)
        setTitle(title)
        // observeItemSelected takes this activity as context, and the lambda logs each selected pill under the
        // class's simple name.
        pillSlider.observeItemSelected(this) {
            // Runs on each selection with the selected value as it, so picks can be followed in
            // logcat.
            Log.d(javaClass.simpleName, "Pill selected: $it")
        }
    }

    companion object {
        /**
         * Starts this screen through an explicit Intent with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, HooplaPillSliderActivity::class.java))
        }
    }
}
