package runnables

import com.drarivia.search.view.activity.ProviderSearchFiltersHooplaActivity

/** Run once the caregiver search filters' keyword field is laid out (kind 26): the field gives up focus, so no keyboard opens. */
class ViewRunnable(private val activity: ProviderSearchFiltersHooplaActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.binding.etKeyword.textInputEditText.clearFocus()
    }
}
