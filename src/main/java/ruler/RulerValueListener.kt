package ruler

import app.ruler.SliderListener
import com.drarivia.search.view.activity.JobSearchFiltersHooplaActivity

/** The job search filters' ruler (kind 1): the lowest hourly rate the provider will take. */
class RulerValueListener(private val activity: JobSearchFiltersHooplaActivity, private val kind: Int) : SliderListener {
    override fun updateAttribute(value: Int) {
        activity.viewModel.update { mHourly = value.toString() }
    }
}
