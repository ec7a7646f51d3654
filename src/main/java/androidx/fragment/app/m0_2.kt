package androidx.fragment.app

import androidx.activity.OnBackPressedCallback
import com.drarivia.embedded.ui.main.WebEmbeddedActivity

/**
 * Back on the embedded web screen: the current web state decides whether the page goes back,
 * the screen closes, or the app is left altogether.
 */
class m0_2(val activity: WebEmbeddedActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val actions = activity.webContent?.inspector?.handleBack() ?: return
        if (actions.finishActivity) {
            activity.finish()
        }
        if (actions.exitProcess) {
            activity.finishAffinity()
        }
    }
}
