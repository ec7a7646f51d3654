package id

import android.content.Intent
import android.net.Uri
import android.view.View
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.member.view.account.HooplaAccountActivity

/** Kind 14: the not-editable notice's FAQ action closes the notice and opens the caregivers' help pages. */
class FaqClickListener(
    private val activity: HooplaAccountActivity,
    private val kind: Int,
    private val dialog: HooplaNotificationDialog,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 14) return
        dialog.dismiss()
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://help.service.example/caregivers/s/")))
    }
}
