package com.drarivia.testharness.patternlib.ui_elements

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.NavigationItem
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import databinding.TestHarnessSelectorBinding
import app.testharness.ui.UiElementsSelectorClickListener
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds

class UiElementsSelector : TestHarnessBaseActivity()
{
    lateinit var binding: TestHarnessSelectorBinding;

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState);

        // Inflated without a parent so the binding can be built by hand; the view is attached only
        // by setContentView below.
        val vg = layoutInflater.inflate(LayoutRes.activity_uielements_selector, null, false)
        // Looks up a child of the inflated layout and fails when the layout lacks it
        fun <T : View> requireView(id: Int): T =
            vg.findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + vg.resources.getResourceName(id));
        // All four items are required, so a missing ID throws before any content view is set.
        binding = TestHarnessSelectorBinding(
            vg as ConstraintLayout,
            requireView<NavigationItem>(ViewIds.ni_dividers),
            requireView<NavigationItem>(ViewIds.ni_spinners),
            requireView<NavigationItem>(ViewIds.ni_ui_elements),
            requireView<NavigationItem>(ViewIds.ni_ui_elements_2)
        )

        setContentView(binding.root);
        setTitle("UI Elements/Misc");

		// Each item gets its own listener, and the index 0 to 3 is all that tells them apart: the
		// listener opens the spinners for 0 and the dividers for 1.
		binding.dividers.setOnClickListener(UiElementsSelectorClickListener(this, 1));
		binding.spinners.setOnClickListener(UiElementsSelectorClickListener(this, 0));
		binding.uiElements.setOnClickListener(UiElementsSelectorClickListener(this, 2));
		binding.uiElements2.setOnClickListener(UiElementsSelectorClickListener(this, 3));
    }

    companion object
}
