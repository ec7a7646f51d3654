/*
 * Entry screen that lists four takeover types as NavigationItems and sends each tap to a
 * TakeoverClickListener. onCreate finds the four items, wraps them in a
 * TestHarnessSelectorBinding, shows the layout and then sets the listeners. If any item is
 * missing, it throws instead of showing the screen.
 */
package com.drarivia.testharness.patternlib.takeovers

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.NavigationItem
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import databinding.TestHarnessSelectorBinding
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.testharness.listeners.TakeoverClickListener
import app.util.compose.ComposeUtils

class TakeoversSelector : TestHarnessBaseActivity() {
    companion object {}

    /**
     * Set only when all four items are found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TestHarnessSelectorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the root is attached only by setContentView after the
        // lookups.
        val view = layoutInflater.inflate(LayoutRes.activity_takeover_selector, null, false)

        // Each required view is looked up in turn; the first one missing is reported below
        var id = ViewIds.ni_action_sheet
        // With the nullable cast, a missing item gives null and falls through to the throw. An
        // item of another class throws ClassCastException here.
        val actionSheetItem = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
        if (actionSheetItem != null) {
            id = ViewIds.ni_alerts_rolldown
            val alertsItem = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
            if (alertsItem != null) {
                id = ViewIds.ni_nudges
                val nudgesItem = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                if (nudgesItem != null) {
                    id = ViewIds.ni_popovers
                    val popoversItem = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                    if (popoversItem != null) {
                        // The trailing 2 is passed as given. The root must be a ConstraintLayout
                        // for the cast to succeed.
                        binding = TestHarnessSelectorBinding(
                            view as ConstraintLayout,
                            actionSheetItem, alertsItem, nudgesItem, popoversItem,
                            2
                        )

                        setContentView(view)

                        setTitle("Takeovers")

                        // TakeoverClickListener opens the popovers for 0, the nudges for 1, the
                        // action sheet for 2 and the alerts for any other index.
                        binding.actionSheet.setOnClickListener(TakeoverClickListener(this, 2))
                        // The indices do not follow the list order: the action sheet gets 2, the
                        // alerts 3, the nudges 1 and the popovers 0.
                        binding.alerts.setOnClickListener(TakeoverClickListener(this, 3))
                        binding.nudges.setOnClickListener(TakeoverClickListener(this, 1))
                        binding.popovers.setOnClickListener(TakeoverClickListener(this, 0))
                        return
                    }
                }
            }
        }
        // id names the item whose lookup failed, because it is reassigned before each search.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
