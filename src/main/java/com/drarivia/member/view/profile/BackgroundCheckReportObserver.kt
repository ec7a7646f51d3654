/*
 * Redraws the fragment's background check section in VIEW mode on each report change, ignoring the
 * value; a null fragment does nothing.
 */
package com.drarivia.member.view.profile

import androidx.lifecycle.Observer
import shared.app.pattern.form.binding.AttributeBinder
import app.care.core.service.BgcReport as BackgroundCheckReport

class BackgroundCheckReportObserver(private val fragment: ProviderProfileViewFragment?) : Observer<BackgroundCheckReport?> {
    override fun onChanged(value: BackgroundCheckReport?) {
        fragment?.updateBackgroundCheck(AttributeBinder.AttributeMode.VIEW)
    }
}
