package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import com.drarivia.sdk.caremodules.ApplicantType
import org.json.JSONObject
import state.StateHolder

/**
 * A job's applicants list: the declined count (countData), whether the listed type holds none (emptyState, which
 * the declined list reads as searchEvent), the type listed (sortData), the server's messages on a failed load
 * (repository.store), the list's current source (dataSource) and a hire of one of them (hireEvent).
 */
class ApplicantsViewModel : ViewModel() {
    class Repository {
        @JvmField
        val store: Any = StateHolder()
    }

    @JvmField
    val repository = Repository()
    val countData = MutableLiveData<Int>()
    val emptyState = MutableLiveData<Boolean>()
    val searchEvent get() = emptyState
    val hireEvent = MutableLiveData<Long>()
    val dataSource = MutableLiveData<DataSource<Int, JSONObject>>()
    val sortData = MutableLiveData<ApplicantType>()
    var mDeclinedApplicantsCountObserver: DeclinedCountObserver? = null
}
