/*
 * Builds a test screen with two Snackbar views and three text views. onCreate inflates the layout,
 * requires all five views, bundles them with the root in a ScalePhotoBinding and sets the root as
 * content. Only the top snackbar gets an action listener, which writes its action text into
 * textView6. The bottom snackbar and the other text views keep their layout state.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.hoopla.Snackbar
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.util.compose.ComposeUtils
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import app.ui.ids.ViewIds
import scalephoto.ScalePhotoBinding

class HooplaSnackbarActivity: TestHarnessBaseActivity() {

    private lateinit var binding: ScalePhotoBinding

    /**
     * Suppresses the lint warning for the literal, concatenated text set in the click listener
     * below.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(LayoutRes.activity_hoopla_snackbar, null, false)
        // Every view of the layout is required; a missing one is reported by its resource name.
        val hooplaSnackbarBottom = ComposeUtils.findViewByIdRecursive(ViewIds.hoopla_snackbar_bottom, view) as Snackbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.hoopla_snackbar_bottom))
        val hooplaSnackbarTop = ComposeUtils.findViewByIdRecursive(ViewIds.hoopla_snackbar_top, view) as Snackbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.hoopla_snackbar_top))
        val textView3 = ComposeUtils.findViewByIdRecursive(ViewIds.textView3, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.textView3))
        val textView4 = ComposeUtils.findViewByIdRecursive(ViewIds.textView4, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.textView4))
        val textView6 = ComposeUtils.findViewByIdRecursive(ViewIds.textView6, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.textView6))
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = ScalePhotoBinding(view as ConstraintLayout, hooplaSnackbarBottom, hooplaSnackbarTop, textView3, textView4, textView6, 10)
        setContentView(binding.root)
        val title = getString(StringResources.hoopla_snackbar_activity_title)
        setTitle(title)

        binding.hooplaSnackbarTop.setActionClickListener {
            // Reads actionText at click time, so a later change to the action text shows on the
            // next click; for example, actionText "Undo" gives "Clicked t: Undo".
            binding.textView6.text = "Clicked t: ${binding.hooplaSnackbarTop.actionText}"
        }
    }

    companion object {
        fun startScreen(context: Context) {
            // Opens the screen with an explicit Intent and no extras.
            context.startActivity(Intent(context, HooplaSnackbarActivity::class.java))
        }
    }
}
