package app.main.enrollment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the enrollment steps' view model on their repository. */
class EnrollmentViewModelFactory(private val repository: JobRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = EnrollmentViewModel(repository) as T
}
