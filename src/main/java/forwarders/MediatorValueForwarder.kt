package forwarders

import androidx.lifecycle.MediatorLiveData
import com.drarivia.search.model.ApplyFilterResult

/** Hands each value of a source on to the mediator that gathers the filter screen's results. */
class MediatorValueForwarder(private val data: MediatorLiveData<ApplyFilterResult>, private val kind: Int) : (ApplyFilterResult) -> Unit {
    override fun invoke(result: ApplyFilterResult) {
        data.value = result
    }
}
