/*
 * Static factories that Java can call through @JvmStatic, for the cancellation screens' settings,
 * view model and trackers.
 */
package cancel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.resources.AppContextHolder
import cancellation.BookingCancelSettings
import cancellation.BookingCancelViewModel
import un.CancelTracker

/** Builds what the cancellation screens use. */
object CancelDependencyProvider {
    @JvmStatic
    fun settingsFactory(): BookingCancelSettings.Factory = BookingCancelSettings.Factory(AppContextHolder.getContext())

    @JvmStatic
    fun viewModelFactory(context: Context): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BookingCancelViewModel() as T
    }

    @JvmStatic
    fun confirmationTracker(): CancelTracker = CancelTracker("Booking Cancellation Confirmation")

    @JvmStatic
    fun tracker(): CancelTracker = CancelTracker("Booking Cancellation Confirmation")
}
