/*
 * Shows a themed test screen of four rating bars. onCreate sets the theme, inflates the layout and
 * checks that each rating bar exists, failing with a NullPointerException that names the missing
 * resource. The bars are not kept or wired to listeners. The checked root is then set as content
 * with a title.
 */
package com.drarivia.testharness.hoopla

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRatingBar
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.util.compose.ComposeUtils
import app.core.FontUtils
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import app.ui.ids.ViewIds

class HooplaRatingActivity : TestHarnessBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before inflating, so the rating bars are created under this theme.
        setTheme(FontUtils.getThemeResId("HooplaTheme"))
        val view = layoutInflater.inflate(LayoutRes.activity_hoopla_rating, null, false)
        // All four rating bars are required; a missing one is reported by its resource name.
        if (ComposeUtils.findViewByIdRecursive(ViewIds.ratingBar1, view) as AppCompatRatingBar? == null) {
            // The checks run in order, so only the first missing bar is reported.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ratingBar1))
        }
        if (ComposeUtils.findViewByIdRecursive(ViewIds.ratingBar2, view) as AppCompatRatingBar? == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ratingBar2))
        }
        if (ComposeUtils.findViewByIdRecursive(ViewIds.ratingBar3, view) as AppCompatRatingBar? == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ratingBar3))
        }
        if (ComposeUtils.findViewByIdRecursive(ViewIds.ratingBar4, view) as AppCompatRatingBar? == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ratingBar4))
        }
        // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
        val layout = view as LinearLayout
        setContentView(layout)
        setTitle(StringResources.hoopla_sticky_button)
    }

    companion object {
        /**
         * Launches the screen with an explicit Intent carrying no extras.
         */
        fun open(context: Context) {
            context.startActivity(Intent(context, HooplaRatingActivity::class.java))
        }
    }
}
