package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the Hoopla background check's identity questions view model. */
class HooplaBgcSeekerKbaVMFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HooplaBgcSeekerKbaQuestionViewModel() as T
}
