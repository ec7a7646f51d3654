package app.shared.scheduling.cancel.di

import com.drarivia.scheduling.bookingCancel.CareGiverBookingCancellationActivity

/** Injects the caregiver's cancellation screen from its module. */
class CancellationComponent(private val module: CancellationModule) {
    fun inject(activity: CareGiverBookingCancellationActivity) {
        activity.bookingCancellationViewModelFactory = module.viewModelFactory()
    }
}
