package app.shared.scheduling.cancel.di

import app.shared.scheduling.cancel.viewmodel.BookingCancellationViewModelFactory

/** Provides the caregiver's cancellation screen's view model factory. */
class CancellationModule {
    fun viewModelFactory() = BookingCancellationViewModelFactory()
}
