package com.drarivia.testharness.patternlib.selectors

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.ui.ids.LayoutRes
import app.ui.resources.CheckedChangeHandler
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity

/**
 * The selector elements gallery: each check box, tagged with its number, selects the element of
 * the same number (text1 to text6 are text views, higher numbers image views).
 */
class Selectors : TestHarnessBaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(LayoutRes.activity_selectors, null, false)
        setContentView(rootView)
        title = "Selectors"
        bindToggles(rootView)
    }

    /** Hands every tagged check box under the view to the shared checked-change handler. */
    private fun bindToggles(view: View) {
        if (view is CompoundButton && view.tag is String) {
            view.setOnCheckedChangeListener(CheckedChangeHandler(this, 2))
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                bindToggles(view.getChildAt(i))
            }
        }
    }
}
