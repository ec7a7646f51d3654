package c8

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.ui.ToastConfig
import toastui.showToast
import wk.HooplaToastAnimationTimings

/** The Hoopla toast: the config's message, icon and colours, shown for as long as its timings say. */
object HooplaToast {
    @JvmStatic
    fun make(activity: FragmentActivity, content: ToastConfig, timings: HooplaToastAnimationTimings): Toast {
        return showToast(activity, content, null, if (timings.kind == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
    }
}
