package a6

import android.view.View
import com.drarivia.common.ui.HooplaNotificationDialog

/** The Hoopla notices' dismiss button. */
object DialogCtaHelper {
    /** The notice's link button reads [text] and closes it (kinds 13 and 14: the account form's notices). */
    @JvmStatic
    fun setDismissCta(text: String, tag: String, dialog: HooplaNotificationDialog, kind: Int, label: String) {
        dialog.setNegativeButton(text, View.OnClickListener { dialog.dismiss() })
    }
}
