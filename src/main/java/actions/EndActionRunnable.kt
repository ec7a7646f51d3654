package actions

import androidx.fragment.app.FragmentActivity
import com.drarivia.sdk.careui.common.ModeClickListener

/** What runs when a screen's animation ends, by kind. Kind 17: the loading overlay has faded out and goes. */
class EndActionRunnable(private val activity: FragmentActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 17) {
            ModeClickListener.hide(activity)
        }
    }
}
