package com.drarivia.scheduling.bookingDetail.di

import co.BookingRepository
import com.drarivia.scheduling.bookingDetail.CaregiverBookingDetailActivity
import com.drarivia.scheduling.bookingDetail.viewmodel.BookingDetailViewModelFactory

/** Provides the booking details' view model factory, and injects the screen with it. */
class BookingDetailModule {
    fun viewModelFactory() = BookingDetailViewModelFactory(BookingRepository())

    fun inject(activity: CaregiverBookingDetailActivity) {
        activity.bookingDetailViewModelFactory = viewModelFactory()
    }
}
