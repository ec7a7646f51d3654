/*
 * Shows a menu of six navigation items for button and link demo screens. onCreate finds each item
 * by ID in the inflated layout and builds the binding from them. It then installs the root as
 * content and gives every item its own ButtonClickListener, each created with a distinct index
 * from 0 to 5. If any item is missing, onCreate ends in a NullPointerException that names it.
 */
package com.drarivia.testharness.patternlib.buttons

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ButtonsSelectorBinding
import com.drarivia.patternlib.NavigationItem
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui2.ButtonClickListener
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.util.compose.ComposeUtils

class ButtonsSelector : TestHarnessBaseActivity() {

    companion object {}

    /**
     * Assigned only in onCreate, and only after all six lookups succeed.
     */
    lateinit var binding: ButtonsSelectorBinding
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(LayoutRes.activity_buttons_selector, null, false)
        // Every navigation item is required; a missing one fails with its resource name.
        var id = ViewIds.navigation_buttons_atoms
        // A null result casts cleanly to null and takes the failure path, but a view of another
        // type under this ID throws ClassCastException.
        var navigationItem = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
        if (navigationItem != null) {
            id = ViewIds.navigation_buttons_icons
            var navigationItem2 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
            if (navigationItem2 != null) {
                id = ViewIds.navigation_buttons_molecules
                var navigationItem3 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                if (navigationItem3 != null) {
                    id = ViewIds.navigation_links
                    var navigationItem4 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                    if (navigationItem4 != null) {
                        id = ViewIds.navigation_links_cb
                        var navigationItem5 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                        if (navigationItem5 != null) {
                            id = ViewIds.navigation_overlay_buttons
                            var navigationItem6 = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                            if (navigationItem6 != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws.
                                var viewTyped = view as ConstraintLayout
                                // The six items are passed in lookup order and share one type, so
                                // a swapped pair would compile and bind an item to the wrong
                                // field. The final argument is the constant 0.
                                this.binding = ButtonsSelectorBinding(
                                    viewTyped,
                                    navigationItem,
                                    navigationItem2,
                                    navigationItem3,
                                    navigationItem4,
                                    navigationItem5,
                                    navigationItem6,
                                    0
                                )
                                this.setContentView(viewTyped)
                                this.setTitle("Buttons And Links")
                                // The index order differs from the lookup order: atoms 0, overlay
                                // 1, molecules 2, links 3, links colorblock 4, icons 5. Each item
                                // gets a separate listener instance.
                                this.binding.navigationButtonsAtoms.setOnClickListener(ButtonClickListener(this, 0))
                                this.binding.navigationOverlayButtons.setOnClickListener(ButtonClickListener(this, 1))
                                this.binding.navigationButtonsMolecules.setOnClickListener(ButtonClickListener(this, 2))
                                this.binding.navigationLinks.setOnClickListener(ButtonClickListener(this, 3))
                                this.binding.navigationLinksCb.setOnClickListener(ButtonClickListener(this, 4))
                                this.binding.navigationButtonsIcons.setOnClickListener(ButtonClickListener(this, 5))
                                return
                            }
                        }
                    }
                }
            }
        }
        val id2 = id
        // getResourceName reports the missing item's full resource name rather than its numeric
        // ID.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id2)}")
    }

}
