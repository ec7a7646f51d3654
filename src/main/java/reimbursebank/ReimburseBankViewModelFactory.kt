package reimbursebank

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarivia.enterprisebenefits.features.reimburse.bank.ReimburseBankActivity
import com.drarivia.enterprisebenefits.features.reimburse.bank.viewmodel.ReimburseBankViewModel
import vf.ReceiptRepository

/** Builds the bank-account screen's view model on the claims and receipts repository. */
class ReimburseBankViewModelFactory(private val activity: ReimburseBankActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ReimburseBankViewModel(ReceiptRepository()) as T
}
