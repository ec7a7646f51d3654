package je

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.LinearLayoutCompat
import cd.CareType
import rc.ViewIds

/**
 * The personal-network form's where-was-care radios, by [kind]: 0 in home, 1 at a center, 2 at a camp. Checking
 * one sets the claim's care type, shows the in-home or the center fields, and validates the form again.
 */
class CheckedChangeListener(private val activity: Activity, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            return
        }
        val viewModel = personalViewModel(activity)
        viewModel.careType = when (kind) {
            0 -> CareType.IN_HOME_CHILD
            1 -> CareType.IN_CENTER_CHILD
            else -> CareType.CAMPS_CHILD
        }
        activity.findViewById<LinearLayoutCompat>(ViewIds.linear_layout_home).visibility = if (kind == 0) View.VISIBLE else View.GONE
        activity.findViewById<LinearLayoutCompat>(ViewIds.linear_layout_center).visibility = if (kind == 0) View.GONE else View.VISIBLE
        viewModel.validateHomeInput()
        viewModel.validateCenterInput()
    }
}
