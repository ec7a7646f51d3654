package lq

import android.app.Activity
import app.main.dialog.MessageDialog

/** Reporting a caregiver's profile: a notice with the caregiver's name over the profile's link. */
object ReportLauncher {
    /** Shows the notice (the link is the deeplink, else the url); its one button is handed to [onButton]. */
    @JvmStatic
    fun showReport(
        url: String?, name: String?, deeplink: String?, activity: Activity,
        onButton: (MessageDialog, MessageDialog.DialogButton) -> Unit
    ) {
        val dialog = MessageDialog.create(activity)
        dialog.title = name
        dialog.message = deeplink ?: url
        dialog.buttonText = activity.getString(android.R.string.ok)
        dialog.clickListener = MessageDialog.OnButtonClickListener { shown, button -> onButton(shown, button) }
        dialog.show()
    }
}
