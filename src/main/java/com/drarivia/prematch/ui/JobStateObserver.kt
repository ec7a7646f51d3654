package com.drarivia.prematch.ui

import androidx.lifecycle.Observer

/** A job the caregiver's job view could not load: the server's reason is shown. */
class JobStateObserver(private val activity: ProviderViewJobActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (!value.isNullOrEmpty()) com.bumptech.glide.c_2.showAlert(activity, "", value)
    }
}
