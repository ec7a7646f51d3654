/*
 * Builds a test screen showing two DorraVia step lists under two titles. onCreate inflates the
 * layout and looks up each required view recursively. It wraps those views and the root in a
 * FeatureFlagComponent binding and sets that root as the content. It then fills only the second
 * list with three sample StepItems, whose color strings come from color resources. The companion
 * openScreen is the entry point, and all setup happens in that single onCreate pass.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.resources.ColorIds as ColorRes
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.hoopla.dorravia.DorraVia
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.util.compose.ComposeUtils
import app.logging2.FeatureFlagComponent
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import app.ui.ids.ViewIds
import app.ui.resources.ColorIds
import app.dorravia.StepItem

class HooplaDorraViaActivity : TestHarnessBaseActivity() {

    /**
     * Set once in onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FeatureFlagComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached, so the tree exists only here until
        // binding.root is handed to setContentView.
        val view = layoutInflater.inflate(LayoutRes.activity_stepped_list, null, false)
        // Every view of the layout is required; a missing one is reported by its resource name.
        val dorraviaActivityTitle = ComposeUtils.findViewByIdRecursive(ViewIds.dorravia_activity_title, view) as CustomTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.dorravia_activity_title))
        val dorraviaActivityTitle2 = ComposeUtils.findViewByIdRecursive(ViewIds.dorravia_activity_title2, view) as CustomTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.dorravia_activity_title2))
        val steppxedlistComponent = ComposeUtils.findViewByIdRecursive(ViewIds.steppxedlist_component, view) as DorraVia?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.steppxedlist_component))
        val steppxedlistComponent2 = ComposeUtils.findViewByIdRecursive(ViewIds.steppxedlist_component2, view) as DorraVia?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.steppxedlist_component2))
        // The cast assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException here, after all four lookups have succeeded.
        binding = FeatureFlagComponent(view as ConstraintLayout, dorraviaActivityTitle, dorraviaActivityTitle2, steppxedlistComponent, steppxedlistComponent2, 15)
        setContentView(binding.root)
        val title = getString(StringResources.dorravia_activity_title)
        setTitle(title)
        val arrayList: ArrayList<StepItem> = ArrayList()
        // A color becomes a string by prefixing "#" to the hex form of its ARGB int, so an opaque
        // 0xFF112233 becomes "#ff112233". Here the color fills the fourth StepItem argument and
        // the third is null.
        arrayList.add(StepItem("This is a title", "And here it is the description for it", null, "#" + Integer.toHexString(ContextCompat.getColor(this, ColorRes.white80)), 0))
        // The second item swaps the pattern: the color goes in the third argument and the fourth
        // is null, while the third item has neither.
        arrayList.add(StepItem("This is a title", "And here it is the description for it", "#" + Integer.toHexString(ContextCompat.getColor(this, ColorIds.care_yellow)), null, 0))
        arrayList.add(StepItem("This is a title", "And here it is the description for it", null, null, 0))

        // replaceItems is given the second DorraVia, so steppxedlistComponent keeps whatever
        // the layout gives it.
        steppxedlistComponent2.replaceItems(arrayList)
    }

    companion object {
        fun openScreen(context: Context) {
            context.startActivity(Intent(context, HooplaDorraViaActivity::class.java))
        }
    }
}
