package no

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity

/** Asks the member to let the app notify, where notifications are off. */
object NotificationHelper {
    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Shows (with [show]) a two-button dialog: [title], [message], and the buttons' texts. */
    @JvmStatic
    fun createPermissionDialog(
        title: String, message: String, positiveText: Int, negativeText: Int, activity: FragmentActivity, show: Boolean
    ): PermissionDialog {
        val dialog = PermissionDialog.newInstance(title, message, positiveText, negativeText)
        if (show) {
            dialog.show(activity.supportFragmentManager, PermissionDialog::class.java.simpleName)
        }
        return dialog
    }

    /** The Hoopla confirmation's name for [createPermissionDialog]. */
    @JvmStatic
    fun createMessageDialog(
        title: String, message: String, positiveText: Int, negativeText: Int, activity: FragmentActivity, show: Boolean
    ): PermissionDialog = createPermissionDialog(title, message, positiveText, negativeText, activity, show)
}
