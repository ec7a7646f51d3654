/*
 * Every create call returns a new ApplicantsViewModel; modelClass is never read.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the applicants list's view model. */
class ApplicantsViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ApplicantsViewModel() as T
}
