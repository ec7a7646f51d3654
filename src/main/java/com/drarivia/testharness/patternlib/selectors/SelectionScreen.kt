/*
 * Menu screen listing the selector test pages; each of its four entries gets its own
 * ToggleClickListener, built from this activity and an index.
 */
package com.drarivia.testharness.patternlib.selectors

import android.os.Bundle
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import databinding.TestHarnessSelectorBinding
import app.ui.ids.LayoutRes
import navigation.ToggleClickListener

class SelectionScreen : TestHarnessBaseActivity() {

    companion object {}

    lateinit var binding: TestHarnessSelectorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(LayoutRes.activity_selection_screen, null, false)
        binding = TestHarnessSelectorBinding.bind(rootView)
        setContentView(rootView)
        title = "Selector Elements"

        // Indices run from 0 to 3 in the order selectors, additional selectors, steppers and range
        // selectors, so each listener gets a distinct value.
        binding.selectors.setOnClickListener(ToggleClickListener(this, 0))
        binding.additionalSelectors.setOnClickListener(ToggleClickListener(this, 1))
        binding.steppers.setOnClickListener(ToggleClickListener(this, 2))
        binding.rangeSelectors.setOnClickListener(ToggleClickListener(this, 3))
    }
}
