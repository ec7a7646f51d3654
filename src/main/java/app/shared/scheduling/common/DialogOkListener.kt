package app.shared.scheduling.common

import android.app.Activity

/** A dialog's OK: closes the [activity] too when [finish] is set. */
class DialogOkListener(private val finish: Boolean, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        if (finish) activity.finish()
    }
}
