/*
 * Builds a test screen with two StepProgressBars and next and previous buttons. onCreate inflates
 * the layout, requires all four views, stores them in a FeatureFlagComponent, and sets the root as
 * content. The buttons drive only stepProgressBar, one step per click. splashStepProgressBar is
 * shown but never changed in code.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.hoopla.StepProgressBar
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.util.compose.ComposeUtils
import app.logging2.FeatureFlagComponent
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.ui.resources.StringRes2 as StringRes

class HooplaStepProgressBarActivity : TestHarnessBaseActivity() {

    /**
     * Public lateinit binding, assigned in onCreate; it is read here only for its root.
     */
    lateinit var binding: FeatureFlagComponent

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        val view = layoutInflater.inflate(LayoutRes.activity_hoopla_step_progress_bar, null, false)
        // Every view of the layout is required; a missing one is reported by its resource name.
        val next = ComposeUtils.findViewByIdRecursive(ViewIds.next, view) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.next))
        val previous = ComposeUtils.findViewByIdRecursive(ViewIds.previous, view) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.previous))
        val splashStepProgressBar = ComposeUtils.findViewByIdRecursive(ViewIds.splashStepProgressBar, view) as StepProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.splashStepProgressBar))
        val stepProgressBar = ComposeUtils.findViewByIdRecursive(ViewIds.stepProgressBar, view) as StepProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.stepProgressBar))
        // The root cast requires a ConstraintLayout; a different root throws ClassCastException.
        binding = FeatureFlagComponent(view as ConstraintLayout, next, previous, splashStepProgressBar, stepProgressBar, 14)
        setContentView(binding.root)
        val title = getString(StringRes.step_progress_bar_ni_title)
        setTitle(title)
        next.setOnClickListener {
            // Each click calls stepForward once; what happens past the last step is left to
            // StepProgressBar.
            stepProgressBar.stepForward()
        }
        previous.setOnClickListener {
            // Mirrors next: one stepBack per click on the same bar.
            stepProgressBar.stepBack()
        }

    }

    companion object {
        /**
         * Starts this screen with an explicit Intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, HooplaStepProgressBarActivity::class.java))
        }
    }
}
