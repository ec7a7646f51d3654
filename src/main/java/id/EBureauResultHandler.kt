package id

import android.content.Intent
import androidx.lifecycle.Observer
import com.drarivia.member.view.account.HooplaAccountActivity
import service.AccountResult

/** Kind 10: the changes an identity check verified were saved; the form shows the stored account, a refusal its message. */
class EBureauResultHandler(
    private val intent: Intent,
    private val kind: Int,
    private val activity: HooplaAccountActivity,
) : Observer<AccountResult> {
    override fun onChanged(value: AccountResult) {
        if (kind == 10) activity.onAccountSaved(value)
    }
}
