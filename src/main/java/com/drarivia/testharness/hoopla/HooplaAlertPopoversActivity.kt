/*
 * Displays a screen of seven text views, each of which is handled on tap by an
 * AlertPopoverClickListener built with this activity and its own index from 0 to 6. onCreate
 * applies a theme, inflates the layout and looks up the seven views by ID, failing at once with
 * the missing resource name if any is absent. It then packs the root and the views into a c_2
 * holder, shows the root and wires the listeners through that holder. The companion start method
 * launches the screen from any Context.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.support.v4.media.c_2
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.attribute.AlertPopoverClickListener
import app.core.FontUtils
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import app.ui.ids.ViewIds
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.util.compose.ComposeUtils

class HooplaAlertPopoversActivity : TestHarnessBaseActivity() {

    /**
     * Assigned once in onCreate; being lateinit, it throws if read before then.
     */
    lateinit var binding: c_2

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(FontUtils.getThemeResId("HooplaTheme"))

        val inflater = layoutInflater
        val parent: ViewGroup? = null
        val detachToRoot = false
        val rootView = inflater.inflate(LayoutRes.activity_hoopla_alert_popovers, parent, detachToRoot)

        // Finds a required child view, or throws naming the missing ID
        fun findRequiredView(id: Int): AppCompatTextView {
            // The nullable cast lets a null lookup reach the elvis branch and its named exception,
            // while a found view of another type throws ClassCastException instead.
            return ComposeUtils.findViewByIdRecursive(id, rootView) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }

        val alertPopover1 = findRequiredView(ViewIds.alertPopover1)
        val alertPopover2 = findRequiredView(ViewIds.alertPopover2)
        val alertPopover3 = findRequiredView(ViewIds.alertPopover3)
        val alertPopover4 = findRequiredView(ViewIds.alertPopover4)
        val alertPopover5 = findRequiredView(ViewIds.alertPopover5)
        val alertPopover6 = findRequiredView(ViewIds.alertPopover6)
        val alertPopover7 = findRequiredView(ViewIds.alertPopover7)
        // The layout's root must be a LinearLayout; any other root type throws ClassCastException
        // here.
        val layout = rootView as LinearLayout

        // Built before the listeners are attached, because the wiring below reaches the views only
        // through binding.
        binding = c_2(layout, alertPopover1, alertPopover2, alertPopover3, alertPopover4, alertPopover5,
            alertPopover6, alertPopover7, 5)

        setContentView(layout)

        setTitle(StringResources.alert_popovers)

        (binding.b as AppCompatTextView).setOnClickListener(AlertPopoverClickListener(this, 0))
        (binding.c as AppCompatTextView).setOnClickListener(AlertPopoverClickListener(this, 1))
        (binding.d as AppCompatTextView).setOnClickListener(AlertPopoverClickListener(this, 2))
        (binding.e as AppCompatTextView).setOnClickListener(AlertPopoverClickListener(this, 3))
        (binding.f as AppCompatTextView).setOnClickListener(AlertPopoverClickListener(this, 4))
        (binding.g as AppCompatTextView).setOnClickListener(AlertPopoverClickListener(this, 5))
        (binding.h as AppCompatTextView).setOnClickListener(AlertPopoverClickListener(this, 6))
    }

    companion object {
        /**
         * The intent targets this class only and carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, HooplaAlertPopoversActivity::class.java))
        }

    }
}
