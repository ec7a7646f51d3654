package ai

import androidx.lifecycle.Observer
import com.bumptech.glide.c_2
import com.drarivia.member.view.account.HooplaAccountActivity
import service.AccountResult

/** Kind 1: the gender picked on its own screen was saved; the stored account fills the form, a refusal shows its message. */
class ActivityResultCallback(private val activity: HooplaAccountActivity, private val kind: Int) : Observer<AccountResult> {
    override fun onChanged(value: AccountResult) {
        if (kind != 1) return
        val account = value.account
        if (account == null) {
            c_2.showAlert(activity, "", value.message ?: "")
            return
        }
        activity.account = account
        activity.bindAccount()
    }
}
