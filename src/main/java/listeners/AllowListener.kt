package listeners

import android.app.Activity
import android.content.DialogInterface
import o9.NotificationPermissionClickListener

/** A dialog's positive button; kind 2 (the notification prompt's Allow) opens the app's notification settings. */
class AllowListener(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        NotificationPermissionClickListener(activity).onClick(dialog, which)
    }
}
