package al

import android.view.View
import com.drarivia.common.ui.HooplaNotificationDialog

/** The OK of a notice (kind 8: the job view's invalid-job error): the notice closes. */
class ScrollListener(private val dialog: HooplaNotificationDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
