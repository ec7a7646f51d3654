package watchers

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import com.drarivia.enterprisebenefits.features.buc.EnterpriseEditPaymentMethodActivity
import com.drarivia.search.view.activity.JobSearchFiltersHooplaActivity
import com.drarivia.search.view.activity.ProviderSearchFiltersHooplaActivity

/**
 * A search filters' keyword field: its text is the search's keyword; kind 25 the job search filters', kind 26 the
 * caregiver search filters'. Kind 5: the card editing screen's billing ZIP code.
 */
class BillingZipWatcher(private val activity: Activity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (kind == 5) {
            (activity as EnterpriseEditPaymentMethodActivity).billingZip = s?.toString().orEmpty()
            activity.updateSaveButtonState()
        } else if (kind == 26) {
            (activity as ProviderSearchFiltersHooplaActivity).viewModel.currentSearchParameters().mKeyword = s?.toString().orEmpty()
        } else {
            (activity as JobSearchFiltersHooplaActivity).viewModel.parameters.mKeyword = s?.toString().orEmpty()
        }
    }
}
