package app.shared.scheduling.common

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

/** Closes the Hoopla dialog once its button is pressed, and the [activity] too when [finish] is set. */
class HooplaDismissObserver(
    private val dialog: DialogFragment, private val finish: Boolean, private val activity: Activity
) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        dialog.dismiss()
        if (finish) activity.finish()
    }
}
