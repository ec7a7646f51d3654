package jobsearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.resources.ChoiceItem
import com.drarivia.sdk.models.JobFilter
import com.drarivia.sdk.models.SearchParameters

/**
 * The provider's job search filters being edited: the search parameters the screen was given, whose filter each
 * control changes; updates tells the screen of each change.
 */
class SearchViewModel : ViewModel() {
    lateinit var parameters: SearchParameters

    val updates = MutableLiveData<JobFilter>()

    val filter: JobFilter
        get() = parameters.mFilter as JobFilter

    /** Applies a change to the filter and tells the screen. */
    fun update(change: JobFilter.() -> Unit) {
        filter.change()
        updates.value = filter
    }

    /** The job types, one-time and recurring, those in the filter picked. */
    fun createJobTypePills(oneTime: String, recurring: String) =
        pills(filter.mJobType, listOf(JOB_TYPES[0] to oneTime, JOB_TYPES[1] to recurring))

    /** The children's age groups, those in the filter picked. */
    fun createChildrenAgePills(vararg names: String) = pills(filter.mChildrenAges, AGE_GROUPS.zip(names))

    private fun pills(picked: String, items: List<Pair<String, String>>): List<ChoiceItem> {
        val ids = picked.split(",")
        return items.map { (id, name) -> ChoiceItem(id, name, id in ids) }
    }

    companion object {
        val JOB_TYPES = listOf("onetime", "recurring")
        val AGE_GROUPS = listOf("newborn", "toddler", "earlyschool", "elementaryschool", "preteen")
    }
}
