package app.shared.scheduling.common.listeners

import android.view.View
import androidx.fragment.app.DialogFragment

/** Closes the dialog whose button it is. */
class DismissListener(private val dialog: DialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
