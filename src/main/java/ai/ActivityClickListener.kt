package ai

import android.view.View
import com.drarivia.member.view.account.HooplaAccountActivity

/**
 * The Hoopla account form's clicks, by kind: 0 the name help, 1 the address help, 2 the legal info help (those
 * fields are not edited here), 3 the member status (the membership change page), 4 Save.
 */
class ActivityClickListener(private val activity: HooplaAccountActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.showLegalNameHelp()
            1 -> activity.showLegalAddressHelp()
            2 -> activity.showNotEditablePopover()
            3 -> activity.openUpgrade()
            4 -> activity.saveAccount(activity.accountPresenter.updatedValue)
        }
    }
}
