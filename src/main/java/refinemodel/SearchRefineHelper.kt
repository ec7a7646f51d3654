package refinemodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.capture.FunctionObserver
import com.drarivia.search.model.ApplyFilterResult
import forwarders.MediatorValueForwarder

/** The search filter screen's texts for its stored values, and its tracking of each refined filter. */
class SearchRefineHelper {
    /** "1" as "1 mile", other miles as "N miles", none as "Any" (the screen's applyFilter reads them back). */
    fun formatDistance(distance: String): String = when (distance) {
        "" -> "Any"
        "1" -> "1 mile"
        else -> "$distance miles"
    }

    /** A rate as "$N", none as "Any". */
    fun formatHourlyRate(rate: String): String = if (rate.isEmpty()) "Any" else "$$rate"

    /** Queues a log event for a filter and its value on the screen's results. */
    fun trackRefinedFilter(data: MediatorLiveData<ApplyFilterResult>, name: String, value: String?) {
        val event = MutableLiveData<ApplyFilterResult>()
        data.addSource(event, FunctionObserver(MediatorValueForwarder(data, 0), 0))
        event.value = ApplyFilterResult.LogEvent(name, value, 0)
    }
}
