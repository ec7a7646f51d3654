package slider

import com.drarivia.search.view.activity.JobSearchFiltersHooplaActivity
import com.google.android.material.slider.Slider

/** The job search filters' children slider (kind 1): its positions stand for 1, 2, 3 and 4 or more children. */
class SliderChangeListener(private val activity: JobSearchFiltersHooplaActivity, private val kind: Int) :
    Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        activity.viewModel.update { mNumOfChildren = (value.toInt() + 1).toString() }
    }
}
