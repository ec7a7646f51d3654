package searchfilters

import androidx.lifecycle.Observer
import com.drarivia.search.view.activity.ProviderSearchFiltersHooplaActivity
import searchres.R

/**
 * The caregiver search filters' pill sliders, by kind: 0 the experience picked, 1 the gender picked; each label is
 * kept as the value the screen reads it back from (its place in the labels), the first (shown for an empty value
 * too) as the empty, unfiltered one.
 */
class LongPressListener(private val activity: ProviderSearchFiltersHooplaActivity, private val kind: Int) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value == null) return
        if (kind == 0) {
            val index = activity.resources.getStringArray(R.array.hoopla_array_experience).indexOf(value)
            if (index >= 0) activity.viewModel.update { mExp = EXPERIENCE[index] }
        } else {
            val index = activity.resources.getStringArray(R.array.hoopla_array_gender).indexOf(value)
            if (index >= 0) activity.viewModel.update { mGender = GENDER[index] }
        }
    }

    companion object {
        val EXPERIENCE = listOf("", "3-4", "5-9", "10+")
        val GENDER = listOf("", "F", "M")
    }
}
