package je

import android.app.Activity
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import rc.ViewIds

/**
 * What the personal-network screen shows of its view model's values, by [kind]: 0 the form is valid (the submit
 * button is on), 1 the relationship was set (the in-home form is validated again), 2 loading (the submit button is
 * off while it lasts), 4 an error (its message in a dialog).
 */
class PersonalObserver(private val activity: Activity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val submit = activity.findViewById<Button>(ViewIds.mbSubmitNow2)
        when (kind) {
            0 -> submit.isEnabled = value == true
            1 -> personalViewModel(activity).validateHomeInput()
            2 -> if (value == true) submit.isEnabled = false
            4 -> if (value != null) {
                AlertDialog.Builder(activity).setMessage(value.toString()).setPositiveButton(android.R.string.ok, null).show()
            }
        }
    }
}
