package id

import android.widget.CompoundButton
import com.drarivia.search.view.activity.ProviderSearchFiltersHooplaActivity

/** The caregiver search filters' completed-college box (kind 6): its state is the filter's. */
class ActivityCheckedChangeListener(private val activity: ProviderSearchFiltersHooplaActivity, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.viewModel.update { mCollege = isChecked }
    }
}
