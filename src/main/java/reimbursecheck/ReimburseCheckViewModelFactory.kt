/*
 * Supplies the check screen's view model, built on a new ReimburseRepository each time create is
 * called.
 */
package reimbursecheck

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarivia.enterprisebenefits.features.reimburse.check.ReimburseCheckActivity
import com.drarivia.enterprisebenefits.features.reimburse.check.viewmodel.ReimburseCheckViewModel
import vf.ReimburseRepository

/** Builds the check screen's view model on the reimbursement repository. */
class ReimburseCheckViewModelFactory(private val activity: ReimburseCheckActivity) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked, so any request yields a ReimburseCheckViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ReimburseCheckViewModel(ReimburseRepository()) as T
}
