/*
 * Test screen for HooplaVerticalSelection. It inflates a layout holding two of these widgets,
 * fails fast if either is missing, and shows the root under the base class's toolbar. Both widgets
 * get the same six service categories, one list in the NORMAL state and one in ADD_NEW. Each list
 * is observed for the activity's lifetime by its own VerticalSelectionListener, indexed 0 and 1.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.ui4.TestHarnessTabBinding
import com.drarivia.common.ui.HooplaVerticalSelection
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.core.FontUtils
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import app.ui.ids.ViewIds
import app.attribute.VerticalSelectionListener
import app.member.ServiceType
import app.capture.FunctionObserver
import app.ui.SelectionState
import app.util.compose.ComposeUtils as ViewFinder

class HooplaVerticalSelectionActivity : TestHarnessBaseActivity() {
    private lateinit var binding: TestHarnessTabBinding

    /**
     * Both lists are built from this one list, so they show the same six entries in the same
     * order.
     */
    private val categories = arrayListOf(ServiceType.CHILD_CARE, ServiceType.SENIOR_CARE, ServiceType.TUTORING,
        ServiceType.HOUSE_KEEPING, ServiceType.SPL_NEEDS, ServiceType.PET_CARE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before the layout is inflated, so the widgets inflated below take their styling
        // from this theme.
        setTheme(FontUtils.getThemeResId("HooplaTheme"))
        val inflater = layoutInflater.inflate(LayoutRes.activity_hoopla_vertical_selection, null, false);
        // Throws for a missing child view, naming its resource id.
        fun requireView(id: Int): View = ViewFinder.findViewByIdRecursive(id, inflater)
            ?: throw NullPointerException("Missing required view with ID: " + inflater.resources.getResourceName(id))
        val verticalSelectionAdd = requireView(ViewIds.vertical_selection_add) as HooplaVerticalSelection
        val verticalSelectionNormal = requireView(ViewIds.vertical_selection_normal) as HooplaVerticalSelection
        val root = inflater as LinearLayout
        binding = TestHarnessTabBinding(root, verticalSelectionAdd, verticalSelectionNormal, 2)
        setContentView(root)

        // Placed after setContentView because the base class creates the action bar there, and its
        // setTitle ignores the title while no action bar exists.
        setTitle(StringResources.hoopla_vertical_selection)
        val categoryListItems = (binding.third as HooplaVerticalSelection).createSelectionList(categories,
            SelectionState.NORMAL, true, true)
        categoryListItems.observe(this, FunctionObserver(VerticalSelectionListener(this, 0), 17))
        (binding.second as HooplaVerticalSelection).createSelectionList(categories, SelectionState.ADD_NEW, true,
                true).observe(this, FunctionObserver(VerticalSelectionListener(this, 1), 17))
    }

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, HooplaVerticalSelectionActivity::class.java))
        }
    }
}
