package di

import com.drarivia.scheduling.bookingCancel.viewmodel.IBRecurringCancellationViewModelFactory

/** What the recurring cancellation screen is built with. */
class BookingCancelComponent {
    fun viewModelFactory(): IBRecurringCancellationViewModelFactory = IBRecurringCancellationViewModelFactory()

    companion object {
        fun create(): BookingCancelComponent = BookingCancelComponent()
    }
}
