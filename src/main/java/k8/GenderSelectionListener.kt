package k8

import com.drarivia.member.view.account.HooplaAccountActivity

/** Kind 15: the gender picked on the Hoopla account form becomes the account's ("F", "M", ...: its first letter). */
class GenderSelectionListener(private val activity: HooplaAccountActivity, private val kind: Int) : (String?) -> Unit {
    override fun invoke(selected: String?) {
        if (kind == 15 && !selected.isNullOrEmpty()) activity.account?.gender = selected.substring(0, 1)
    }
}
