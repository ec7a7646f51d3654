/*
 * Shows a welcome screen whose two descriptions are rendered from HTML string resources, and
 * closes with RESULT_OK when the call-to-action is tapped. A serializable value passed in under
 * MHPCLICK_EVENT is kept across state saves and returned unchanged in the result intent, so the
 * launching screen gets back what it sent.
 */
package com.drarivia.community.views

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import app.modules.community.R
import app.base.BaseActivity
import com.drarivia.patternlib.CustomTextView

class CmWelcomeActivity : BaseActivity() {

    companion object {

        private const val MHPCLICK_EVENT = "MHPCLICK_EVENT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cm_wlcm_screen_layout)
        setTitle(R.string.cm_welcome_screen_title)

        // Html.fromHtml with a mode flag exists only from API 24; older versions use the
        // deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<CustomTextView>(R.id.cm_welcome_desc_1).text = Html.fromHtml(getString(R.string.cm_welcome_desc_1_1), Html.FROM_HTML_MODE_LEGACY)
            findViewById<CustomTextView>(R.id.cm_welcome_desc_2).text = Html.fromHtml(getString(R.string.cm_welcome_desc_2_1), Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            findViewById<CustomTextView>(R.id.cm_welcome_desc_1).text = Html.fromHtml(getString(R.string.cm_welcome_desc_1_1))
            @Suppress("DEPRECATION")
            findViewById<CustomTextView>(R.id.cm_welcome_desc_2).text = Html.fromHtml(getString(R.string.cm_welcome_desc_2_1))
        }

        // On recreation the value is read from the saved bundle rather than the intent, which
        // matches what onSaveInstanceState stores.
        val sourceInfo = if (savedInstanceState == null) intent.getSerializableExtra(MHPCLICK_EVENT) else savedInstanceState.getSerializable(MHPCLICK_EVENT)
        val resultIntent = Intent().apply { putExtra(MHPCLICK_EVENT, sourceInfo) }
        findViewById<CustomTextView>(R.id.cm_welcome_cta).setOnClickListener {
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(MHPCLICK_EVENT, intent.getSerializableExtra(MHPCLICK_EVENT))
    }
}
