package com.drarivia.prematch.ui

import androidx.lifecycle.Observer

/** The caregiver's job view's load has ended: its loading dialog goes. */
class JobLoadObserver(private val activity: ProviderViewJobActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.dismissProgressDialog()
    }
}
