package ai

import android.view.View
import com.drarivia.member.view.account.HooplaAccountActivity
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/** Kind 0: a Hoopla account field takes its focused or resting look as its focus changes. */
class AccountFocusListener(
    private val activity: HooplaAccountActivity,
    private val input: CareTextInput,
    private val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (kind == 0) input.updateAppearance(view, hasFocus)
    }
}
