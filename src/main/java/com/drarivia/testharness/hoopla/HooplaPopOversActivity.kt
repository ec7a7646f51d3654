/*
 * Shows a single popover text view on a themed test screen and answers each tap with a short
 * toast. onCreate sets the theme, inflates the layout and requires the popover view. It then wraps
 * that view in a ChildViewBinding and sets the root as content.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import databinding.ChildViewBinding
import app.util.compose.ComposeUtils
import app.core.FontUtils
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.ui.resources.StringRes2

class HooplaPopOversActivity : TestHarnessBaseActivity() {

    private lateinit var binding: ChildViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before inflation, so the inflated views resolve their styled
        // attributes against it; moving this after inflate would leave them on the previous theme.
        setTheme(FontUtils.getThemeResId("HooplaTheme"))
        val view = layoutInflater.inflate(LayoutRes.activity_hoopla_popovers, null, false)
        val popover1 = ComposeUtils.findViewByIdRecursive(ViewIds.popover1, view) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.popover1))
        val layout = view as ConstraintLayout
        binding = ChildViewBinding(layout, 26, popover1)
        setContentView(layout)
        setTitle(StringRes2.hoopla_popover_ni_title)
        (binding.B as AppCompatTextView).setOnClickListener {
            // Uses the application context and LENGTH_SHORT, and each tap shows a new toast.
            val toast = Toast.makeText(applicationContext,"Popoverclicked",Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    companion object {
        fun startScreen(context: Context) {
            context.startActivity(Intent(context, HooplaPopOversActivity::class.java))
        }
    }
}
