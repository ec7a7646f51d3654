package observers

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import analytics.AnalyticsTracker
import com.drarivia.search.model.ApplyFilterResult
import com.drarivia.search.view.activity.SearchRefineActivity

/**
 * The search filter screen's results (kind 21): log events are tracked, and the updated search
 * parameters go back to the screen that opened it, which then ends.
 */
class ActivityObserver(private val activity: SearchRefineActivity, private val kind: Int) : Observer<ApplyFilterResult> {
    override fun onChanged(value: ApplyFilterResult) {
        when (value) {
            is ApplyFilterResult.LogEvent -> AnalyticsTracker.trackEvent("Search Refine", value.action, value.label)
            is ApplyFilterResult.LogSearchParamsRefinedEvent -> AnalyticsTracker.trackEvent("Search Refine", "Search Params Refined", value.params.toString())
            is ApplyFilterResult.UpdateSearchParamsToTheCaller -> {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("searchParameters", value.searchParameters))
                activity.finish()
            }
        }
    }
}
