package id

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import je.personalViewModel

/**
 * A radio group's choice, by [kind]: 4 the personal-network caregiver's relationship (family, friend, other), whose
 * label the view model stores as the in-home relation before validating the form again.
 */
class RadioGroupListener(private val activity: Activity, private val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val checked = group.findViewById<RadioButton>(checkedId) ?: return
        if (kind == 4) {
            val viewModel = personalViewModel(activity)
            viewModel.setRelationship(checked.text.toString())
            viewModel.validateHomeInput()
        }
    }
}
