package selection

import android.widget.RadioGroup
import com.drarivia.enterprisebenefits.features.reimburse.bank.ReimburseBankActivity
import com.drarivia.patternlib.hoopla.HooplaRadioButton

/**
 * A radio group's choice, by [kind]: 2 the bank-account screen's account type, whose checked button's label
 * ("Checking account" or another) becomes the form's type.
 */
class RadioCheckListener(private val activity: ReimburseBankActivity, private val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (kind == 2) {
            val label = group.findViewById<HooplaRadioButton>(checkedId)?.text?.toString() ?: return
            activity.accountType = label
            activity.viewModel.setAccountType(label)
        }
    }
}
