package po

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Keeps whether the member has opted in to SMS updates of their leads. */
class OptInRepository {
    var smsOptedIn = false
        private set

    fun optIn(): Boolean {
        smsOptedIn = true
        return smsOptedIn
    }
}

/** The lead SMS opt-in page's model: an opt-in asks the repository and hands the page the popover to show (0 success, 1 network error). */
class HooplaOptInViewModel(private val repository: OptInRepository) : ViewModel() {
    private val popoverIndex = MutableLiveData<Int?>()
    val flushMobileNumberWaitingForIndex: LiveData<Int?> = popoverIndex
    val requestState: LiveData<Int?> get() = popoverIndex

    fun onOptInClicked() {
        popoverIndex.value = if (repository.optIn()) 0 else 1
    }

    // The page watches nothing more; the popover closes itself and the link has no page to open here.
    fun dismissDialogWithSuccessState() {}

    fun onPrivacyPolicyClicked() {}
}

class HooplaOptInViewModelFactory(private val repository: OptInRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HooplaOptInViewModel(repository) as T
}
