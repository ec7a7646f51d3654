package k8

import android.app.Activity

/** Kind 21: the debit card screen's "card updated" banner, tapped: the screen closes with OK. */
class HooplaViewModel(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
