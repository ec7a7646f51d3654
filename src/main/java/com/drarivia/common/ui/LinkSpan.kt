package com.drarivia.common.ui

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link inside a screen's text, by kind. Kind 4: the Hoopla background check introduction's acknowledgement,
 * which opens the end-user certification with the check the introduction was opened with.
 */
class LinkSpan(private val activity: Activity, private val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (kind == 4) {
            val agreement = Intent().setClassName(activity, "com.drarivia.safety.hoopla.bgc.HooplaBgcEndUserAgreementActivity")
            activity.intent.extras?.let { agreement.putExtras(it) }
            activity.startActivity(agreement)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
