package reimbursebank

import android.widget.Button
import androidx.lifecycle.Observer
import com.drarivia.enterprisebenefits.R
import com.drarivia.enterprisebenefits.features.reimburse.bank.ReimburseBankActivity
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/**
 * What the bank-account screen shows of its view model, by [kind]: 0 the routing number and 3 the account number
 * (into their fields, when they differ from what is typed), 1 the account type (kept as the screen's own),
 * 2 whether the form is valid (the submit button is on only then).
 */
class BankDataHandler(private val activity: ReimburseBankActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> show(R.id.set_bank_account_routing_input, value)
            1 -> activity.accountType = value?.toString() ?: activity.accountType
            2 -> activity.findViewById<Button>(R.id.btnSubmit).isEnabled = value == true
            3 -> show(R.id.set_bank_account_input, value)
        }
    }

    private fun show(id: Int, value: Any?) {
        val input = activity.findViewById<CareTextInput>(id)
        if (value != null && input.text != value.toString()) input.text = value.toString()
    }
}
