package x

import androidx.lifecycle.Observer
import com.drarivia.member.view.account.HooplaAccountActivity

/** Kind 22: the gender shown on the Hoopla account form goes into the values being saved, as its first letter. */
class FormObserver(private val activity: HooplaAccountActivity, private val kind: Int) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (kind == 22 && !value.isNullOrEmpty()) activity.accountPresenter.updatedValue.gender = value.substring(0, 1)
    }
}
