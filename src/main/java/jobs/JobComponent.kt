package jobs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The job screens' component, built over the app's network component: the factory of their view model. */
open class JobComponent(val networkComponent: Any?) {
    fun viewModelFactory(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = JobViewModel() as T
    }
}
