/*
 * Shows five check boxes, two plain CheckBox views and three HooplaCheckBox views, found by hand
 * in an inflated layout. onCreate fills the lateinit binding through inflateBinding and sets its
 * root as content. It then attaches a CheckBoxCheckedListener to four of the boxes, each built
 * with a different integer from 0 to 3. The second box gets no listener and is disabled instead.
 * Nothing in binding may be read before inflateBinding returns.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import app.attribute.CheckBoxCheckedListener
import com.drarivia.patternlib.hoopla.HooplaCheckBox
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.ui.resources.StringRes2
import app.util.compose.ComposeUtils
import views.ScalePhotoBinding

class HooplaCheckBoxActivity : TestHarnessBaseActivity() {

    private lateinit var binding: ScalePhotoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inflateBinding has to run first, because setContentView and every cast below read the
        // binding it assigns.
        inflateBinding()
        setContentView(binding.root)

        setTitle(getString(StringRes2.check_box_ni_title))

        (binding.first as CheckBox).setOnCheckedChangeListener(CheckBoxCheckedListener(this, 0))
        (binding.fifth as CheckBox).setOnCheckedChangeListener(CheckBoxCheckedListener(this, 1))
        (binding.third as HooplaCheckBox).setOnCheckedChangeListener(CheckBoxCheckedListener(this, 2))
        (binding.fourth as HooplaCheckBox).setOnCheckedChangeListener(CheckBoxCheckedListener(this, 3))

        (binding.second as HooplaCheckBox).isEnabled = false
    }

    // Binds the check boxes; throws naming the first one missing from the layout.
    private fun inflateBinding() {
        val root = layoutInflater.inflate(LayoutRes.activity_hoopla_check_box, null, false)
        // missingId always holds the id of the latest lookup, so a null result stops the chain
        // with that id ready for the message. For example, if "normal" is missing, the error names
        // it, and "selected" and "unchecked_box" are never searched.
        var missingId = ViewIds.checked_box
        val checkedBox = ComposeUtils.findViewByIdRecursive(missingId, root) as CheckBox?
        if (checkedBox != null) {
            missingId = ViewIds.disabled
            val disabledBox = ComposeUtils.findViewByIdRecursive(missingId, root) as HooplaCheckBox?
            if (disabledBox != null) {
                missingId = ViewIds.normal
                val normalBox = ComposeUtils.findViewByIdRecursive(missingId, root) as HooplaCheckBox?
                if (normalBox != null) {
                    missingId = ViewIds.selected
                    val selectedBox = ComposeUtils.findViewByIdRecursive(missingId, root) as HooplaCheckBox?
                    if (selectedBox != null) {
                        missingId = ViewIds.unchecked_box
                        val uncheckedBox = ComposeUtils.findViewByIdRecursive(missingId, root) as CheckBox?
                        if (uncheckedBox != null) {
                            // The cast requires the layout's top view to be a ConstraintLayout;
                            // any other type throws ClassCastException here.
                            binding = ScalePhotoBinding(root as ConstraintLayout, checkedBox, disabledBox, normalBox, selectedBox, uncheckedBox, 9)
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, HooplaCheckBoxActivity::class.java))
        }
    }
}
