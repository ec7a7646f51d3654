/*
 * Shows the bottom navigation bar demo. onCreate inflates the layout and finds the bar and three
 * text views by ID. It stores them in a FeatureFlagComponent binding, shows the layout and
 * attaches a GuidelinesClickListener to the toggle view. The first absent view stops setup with a
 * NullPointerException naming its ID.
 */
package com.drarivia.testharness.patternlib.navigation

import android.content.Intent
import android.content.Context
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import app.capture.GuidelinesClickListener
import app.logging2.FeatureFlagComponent
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.ui.resources.AlertPopoverScreenTags
import app.util.compose.ComposeUtils

import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.hoopla.BottomNavigationBar
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity

class BottomBarActivity : TestHarnessBaseActivity() {

    companion object {
        /**
         * Launches this screen with an explicit Intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, BottomBarActivity::class.java))
        }

        @JvmField
        val defaultSize = AlertPopoverScreenTags(21, 0)
    }

    /**
     * Starts false. Only the indicator's click listener changes it: each tap flips it and shows it
     * on the bar's third item.
     */
    @JvmField
    var selected = false
    /**
     * Assigned only after all four lookups succeed; reading it earlier raises
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FeatureFlagComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(LayoutRes.activity_bottom_nav_bar, null, false)

        // Holds the ID looked up last, so a missing view can be reported by name
        var missingId = ViewIds.bottom_navigation_bar
        // A null result ends at the throw below; a view of another class with this ID throws
        // ClassCastException at the cast.
        val bottomBar = ComposeUtils.findViewByIdRecursive(missingId, rootView) as BottomNavigationBar?
        if (bottomBar != null) {
            missingId = ViewIds.description_text
            val descriptionText = ComposeUtils.findViewByIdRecursive(missingId, rootView) as CustomTextView?
            if (descriptionText != null) {
                missingId = ViewIds.title
                val titleText = ComposeUtils.findViewByIdRecursive(missingId, rootView) as CustomTextView?
                if (titleText != null) {
                    missingId = ViewIds.toggle_new_indicator
                    val toggleNewIndicator = ComposeUtils.findViewByIdRecursive(missingId, rootView) as CustomTextView?
                    if (toggleNewIndicator != null) {
                        // rootView must be a ConstraintLayout or this cast throws. The arguments
                        // are the root, then the four found views in lookup order.
                        binding = FeatureFlagComponent(
                            rootView as ConstraintLayout,
                            bottomBar,
                            descriptionText,
                            titleText,
                            toggleNewIndicator,
                            11
                        )
                        setContentView(rootView)
                        title = "Bottom Nav Bar"
                        // Only the toggle view gets a click listener in this activity; the bar and
                        // the two texts get none.
                        toggleNewIndicator.setOnClickListener(GuidelinesClickListener(this, 23))
                        return
                    }
                }
            }
        }
        // missingId names the first failed lookup. For example, when only description_text is
        // absent, getResourceName gives the package:id/description_text form.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
