/*
 * Shows the Hoopla chips layout under the Hoopla theme and disables one chip in code.
 * inflateBinding finds the chip by id, stores a d3_2 built from the root, the value 25 and that
 * chip, and returns the root for setContentView. binding is set inside inflateBinding, so it is
 * ready by the time onCreate reads binding.B.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import com.drarivia.patternlib.hoopla.HooplaChip
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.core.FontUtils
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import app.ui.ids.ViewIds
import io.sentry.d3_2
import app.util.compose.ComposeUtils

class HooplaChipsActivity : TestHarnessBaseActivity() {

    private lateinit var binding: d3_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(FontUtils.getThemeResId("HooplaTheme"))
        // setContentView takes the layout that inflateBinding returns, so the layout is inflated
        // only once and binding is set before this call finishes.
        setContentView(inflateBinding())

        setTitle(StringResources.hoopla_chips)
        (binding.B as HooplaChip).isEnabled = false
    }

    // Binds the chip and returns the root layout; throws if the chip is missing.
    private fun inflateBinding(): LinearLayout {
        val root = layoutInflater.inflate(LayoutRes.activity_hoopla_chips, null, false)
        val disabledChipId = ViewIds.disabled_chip
        // A missing chip throws straight away with its resource name, before any cast of root or
        // any assignment to binding.
        val disabledChip = ComposeUtils.findViewByIdRecursive(disabledChipId, root) as HooplaChip?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(disabledChipId))
        // The top view of the layout must be a LinearLayout, or this cast throws.
        val layout = root as LinearLayout
        binding = d3_2(layout, 25, disabledChip)
        return layout
    }

    companion object {
        fun startScreen(context: Context) {
            context.startActivity(Intent(context, HooplaChipsActivity::class.java))
        }
    }
}
