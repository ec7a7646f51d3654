package bookingpreview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.attribute.result.RequestQueue

/** Makes the booking preview's view model over the screen's request queue and repository. */
class BookingDependencies : ViewModelProvider.Factory {
    lateinit var api: RequestQueue
    lateinit var repository: BookingRepository

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BookingPreviewViewModel(repository) as T
}
