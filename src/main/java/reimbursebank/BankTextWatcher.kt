package reimbursebank

import android.text.Editable
import android.text.TextWatcher
import com.drarivia.enterprisebenefits.features.reimburse.bank.ReimburseBankActivity

/**
 * The bank-account screen's fields, by [kind]: 0 the routing number, 1 the account number, 2 its confirmation, 3 the
 * account holder's name; each change goes into the view model's form, whose validity is checked again.
 */
class BankTextWatcher(private val activity: ReimburseBankActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val form = activity.viewModel.form
        val text = s?.toString().orEmpty()
        when (kind) {
            0 -> form.routingNumber = text
            1 -> form.accountNumber = text
            2 -> form.confirmAccountNumber = text
            3 -> form.name = text
        }
        activity.viewModel.updateValidity()
    }
}
