package com.drarivia.scheduling.bookingDetail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.BookingRepository

/** Makes the booking details' view model over the booking calls. */
class BookingDetailViewModelFactory(private val repository: BookingRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BookingDetailViewModel(repository) as T
}
