/*
 * Shows a selector screen whose buttons each open a different test-harness activity. onCreate
 * inflates and binds the selector layout, shows it, sets the title and registers this activity as
 * the one click listener shared by all four buttons. onClick then picks the target by the clicked
 * view's ID and calls that activity's companion start method.
 */
package com.drarivia.testharness

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.databinding.TestHarnessSelectorBinding
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import app.ui.ids.ViewIds
import com.drarivia.testharness.hoopla.HooplaAttributeTestHarnessActivity
import com.drarivia.testharness.hoopla.HooplaTestHarnessActivity
import com.drarivia.testharness.patternlib.PatternLibTestHarnessActivity
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import com.drarivia.testharness.patternlib.attributes.AttributeSelectorActivity

/**
 * Will present the work in hand, allowing the user to select the attributes and components they
 * wish to investigate
 */
class TestHarnessSelectorActivity : TestHarnessBaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: TestHarnessSelectorBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        val parent: ViewGroup? = null
        val detachToRoot = false
        // Inflated with no parent and not attached, so the view joins the window only through
        // setContentView below.
        val rootView = inflater.inflate(LayoutRes.activity_testharness_selector, parent, detachToRoot)

        binding = TestHarnessSelectorBinding.bind(rootView)

        setContentView(binding.getRoot())

        val selectTestHarnessTitle = getResources().getString(StringResources.select_test_harness)
        title = selectTestHarnessTitle

        // All four buttons share this listener, so onClick must tell them apart by view ID.
        binding.attributeSelector.setOnClickListener(this)
        binding.hooplaAttribute.setOnClickListener(this)
        binding.hooplaTestHarness.setOnClickListener(this)
        binding.patternLib.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        val id: Int = v.getId()
        // An ID that matches no branch is ignored, so a new button needs both a listener
        // registration in onCreate and its own branch here.
        if (id == ViewIds.ni_hoopla_testHarness) {
            HooplaTestHarnessActivity.Companion.start(this)
        } else if (id == ViewIds.ni_hoopla_attribute_testHarness) {
            HooplaAttributeTestHarnessActivity.Companion.start(this)
        } else if (id == ViewIds.ni_patternLib_testHarness) {
            PatternLibTestHarnessActivity.Companion.start(this)
        } else if (id == ViewIds.ni_attribute_testHarness) {
            AttributeSelectorActivity.Companion.start(this)
        }
    }

}
