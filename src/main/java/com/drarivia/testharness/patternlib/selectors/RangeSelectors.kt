/*
 * Shows two range bars, set up once in onCreate from a single shared nine-label price array, and
 * presets each bar's span by label rather than by index.
 */
package com.drarivia.testharness.patternlib.selectors

import android.os.Bundle
import bindings.RangeSelectorsBinding
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes

class RangeSelectors : TestHarnessBaseActivity() {

    companion object {}

    lateinit var binding: RangeSelectorsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(LayoutRes.activity_range_selector, null, false)
        binding = RangeSelectorsBinding.bind(rootView)
        setContentView(rootView)
        title = "Range Selectors"

        //RangeBar
        val values = arrayOf("$10", "$15", "$20", "$25", "$30", "$35", "$40", "$45", "$50+")
        binding.rangeBar1.labelArray = values
        // First and last labels, so this bar spans the full range.
        binding.rangeBar1.setRangeByLabels("$10", "$50+")

        binding.rangeBar2.labelArray = values
        // Labels at indices 3 to 6 of the same array.
        binding.rangeBar2.setRangeByLabels("$25", "$40")
    }
}
