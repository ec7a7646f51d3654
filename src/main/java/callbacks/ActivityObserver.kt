package callbacks

import androidx.lifecycle.Observer
import app.base.BaseActivity

/** A screen's loading state, by kind: 16, the CareCheck introduction's dialog (true shows it, false takes it down). */
class ActivityObserver(private val activity: BaseActivity, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (kind == 16) {
            if (value) activity.showDialogFragment() else activity.resetDialogFragment()
        }
    }
}
