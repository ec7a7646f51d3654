/*
 * Shows the list-elements menu. onCreate inflates the selector layout and requires four
 * NavigationItems by ID. It wraps them in a binding, shows the layout and gives each item a
 * ListSelectorClickListener, indexed 0 to 3 in lookup order. Lookups run one after another and
 * stop at the first absent view, and onCreate then throws a NullPointerException naming that view.
 */
package com.drarivia.testharness.patternlib.list_elements

import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.ui.resources.AdditionalSelectorsTag
import app.util.compose.ComposeUtils

import com.drarivia.patternlib.NavigationItem
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity

import lists.ListSelectorClickListener

import databinding.TestHarnessSelectorBinding

class ListSelector : TestHarnessBaseActivity() {
    companion object {
        @JvmField
        val defaultSize = AdditionalSelectorsTag(20, 0)
    }

    /**
     * Assigned only after all four items are found; reading it earlier, or after onCreate has
     * thrown, raises UninitializedPropertyAccessException.
     */
    lateinit var binding: TestHarnessSelectorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the views can be found and bound before setContentView
        // attaches the tree.
        val rootView = layoutInflater.inflate(LayoutRes.activity_list_selector, null, false)

        // Holds the ID looked up last, so a missing view can be reported by name
        var missingId = ViewIds.charges_list_elements
        // The cast to NavigationItem? lets an absent view come back as null for the check below,
        // but a view of another class with this ID throws ClassCastException.
        val chargesItem = ComposeUtils.findViewByIdRecursive(missingId, rootView) as NavigationItem?
        if (chargesItem != null) {
            missingId = ViewIds.display_list_elements
            val displayItem = ComposeUtils.findViewByIdRecursive(missingId, rootView) as NavigationItem?
            if (displayItem != null) {
                missingId = ViewIds.navigation_list_items
                val navigationItem = ComposeUtils.findViewByIdRecursive(missingId, rootView) as NavigationItem?
                if (navigationItem != null) {
                    missingId = ViewIds.selectable_list_elements
                    val selectableItem = ComposeUtils.findViewByIdRecursive(missingId, rootView) as NavigationItem?
                    if (selectableItem != null) {
                        val root = rootView as ConstraintLayout
                        binding = TestHarnessSelectorBinding(
                            root,
                            chargesItem,
                            displayItem,
                            navigationItem,
                            selectableItem,
                            0
                        )
                        setContentView(root)
                        title = "List Elements"


                        // The first two items react to taps anywhere on the item, and the last two
                        // only on their right view; each listener gets this activity and its own
                        // index.
                        binding.chargesListElements.setOnClickListener(ListSelectorClickListener(this, 0))
                        binding.displayListElements.setOnClickListener(ListSelectorClickListener(this, 1))
                        binding.navigationListItems.setOnRightViewClickListener(
                            ListSelectorClickListener(
                                this,
                                2
                            )
                        )
                        binding.selectableListElements.setOnRightViewClickListener(
                            ListSelectorClickListener(
                                this,
                                3
                            )
                        )
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId holds that ID. For example, if
        // only display_list_elements is absent, the message ends with its resource name in
        // package:id/display_list_elements form.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }
}
