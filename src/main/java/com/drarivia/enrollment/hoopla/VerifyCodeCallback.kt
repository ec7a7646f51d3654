package com.drarivia.enrollment.hoopla

import android.app.Activity
import app.attribute.result.ServerStatus
import app.member.EnrollmentManager
import com.drarivia.R
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.sdk.caremodules.ProviderRequestManager

/**
 * The server's answer to the code typed on the phone check: a match marks the caregiver's number verified and
 * closes the check with its result; otherwise the server's message shows in a dialog and the check stays open.
 */
class VerifyCodeCallback(private val activity: ProviderPhoneCodeVerificationActivity) : ProviderRequestManager.Callback {
    override fun onResult(severity: ServerStatus, error: String?) {
        if (severity == ServerStatus.OK) {
            EnrollmentManager.singleton().setVerified(true)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            val dialog = HooplaNotificationDialog()
            dialog.setTitle("Verifying code failed")
            dialog.setMessage(error)
            dialog.setPositiveButton(activity.getString(R.string.ok), DismissDialogListener(dialog))
            dialog.show(activity.supportFragmentManager, "Error")
        }
    }
}
