package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.sdk.caremodules.ApplicantType
import state.StateHolder

/**
 * A job's applicants list: the declined count (countData), whether the listed type holds none (emptyState), the
 * type listed (sortData), and the server's messages on a failed load (repository.store).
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
    val sortData = MutableLiveData<ApplicantType>()
    var mDeclinedApplicantsCountObserver: DeclinedCountObserver? = null
}
