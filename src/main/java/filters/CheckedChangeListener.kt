package filters

import android.widget.CompoundButton
import com.drarivia.search.view.activity.JobSearchFiltersHooplaActivity

/** The job search filters' boxes: kind 0 has a photo, kind 1 requires transportation. */
class CheckedChangeListener(private val activity: JobSearchFiltersHooplaActivity, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {
        activity.viewModel.update { if (kind == 0) { mPhoto = checked } else { mTransp = checked } }
    }
}
