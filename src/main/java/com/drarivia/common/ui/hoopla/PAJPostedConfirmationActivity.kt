package com.drarivia.common.ui.hoopla

import app.base.BaseActivity

/**
 * Confirmation screen shown once a job is posted; PAJSelectVerticalActivity starts it.
 */
class PAJPostedConfirmationActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0

        /** Told once the confirmation is done; the vertical step sets it before opening this screen. */
        @JvmField
        var listener: sk.PostedConfirmationListener? = null
    }
}
