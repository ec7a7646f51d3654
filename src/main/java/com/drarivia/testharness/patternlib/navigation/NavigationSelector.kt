/*
 * Shows the navigation menu. onCreate inflates the selector layout, requires the nav bar and tabs
 * NavigationItems, binds them, shows the layout and gives each item a TabClickListener with its
 * own index. If either item is absent, onCreate throws a NullPointerException naming the first
 * missing ID.
 */
package com.drarivia.testharness.patternlib.navigation

import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import app.tabs.TabClickListener
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.util.compose.ComposeUtils

import attributes.HooplaAttributeCompanion

import com.drarivia.patternlib.NavigationItem
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity

import bindings.TestHarnessTabBinding

/**
 * Navigation menu screen. Item 1 opens the nav bar demo and item 0 opens the tabs demo, through
 * TabClickListener.
 */
class NavigationSelector : TestHarnessBaseActivity() {
    companion object {
        @JvmField
        val defaultSize = HooplaAttributeCompanion(21, 0)
    }

    /**
     * Assigned only after both items are found; reading it earlier raises
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TestHarnessTabBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(LayoutRes.activity_nav_selector, null, false)

        // Holds the ID looked up last, so a missing view can be reported by name
        var missingId = ViewIds.ni_nav_bar
        val navBarItem = ComposeUtils.findViewByIdRecursive(missingId, rootView) as NavigationItem?
        if (navBarItem != null) {
            missingId = ViewIds.ni_tabs
            val tabsItem = ComposeUtils.findViewByIdRecursive(missingId, rootView) as NavigationItem?
            if (tabsItem != null) {
                // The cast throws ClassCastException if the layout root isn't a ConstraintLayout.
                binding = TestHarnessTabBinding(rootView as ConstraintLayout, navBarItem, tabsItem, 3)
                setContentView(binding.root)
                title = "Navigation"


                (binding.niNavBar as NavigationItem).setOnClickListener(TabClickListener(this, 1))
                (binding.niTabs as NavigationItem).setOnClickListener(TabClickListener(this, 0))
                return
            }
        }
        // Reached when a lookup returned null. For example, with ni_nav_bar present and ni_tabs
        // absent, the message names ni_tabs.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
