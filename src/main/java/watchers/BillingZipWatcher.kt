package watchers

import android.text.Editable
import android.text.TextWatcher
import com.drarivia.search.view.activity.JobSearchFiltersHooplaActivity

/** The job search filters' keyword field (kind 25): its text is the search's keyword. */
class BillingZipWatcher(private val activity: JobSearchFiltersHooplaActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.viewModel.parameters.mKeyword = s?.toString().orEmpty()
    }
}
