/*
 * Holds the state of the provider booking details screen and exposes it to the UI as read-only
 * views: StateFlows for loading, screen, error, refresh, cancel and submit state, and LiveData for
 * the booking ID and report-abuse data. Each private mutable holder is reachable from outside only
 * through its read-only twin, so only this class changes it. fetchBookingDetails and reloadBooking
 * publish a booking ID from a coroutine on the injected dispatcher, tied to viewModelScope so it
 * is cancelled when the ViewModel is cleared. handleEvent routes primary and secondary action
 * events to analytics.
 */
package com.drarivia.scheduling.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import bo.ActionEvent
import bo.InitialErrorState
import bo.InitialScreenState
import bo.PrimaryActionEvent
import bo.SecondaryActionEvent
import co.BookingMapper
import co.BookingRepository
import co.ReportAbuseUseCase
import com.drarivia.patternlib.LiveDataHolder
import com.drarivia.scheduling.models.BookingReportAbuse
import com.drarivia.sdk.caremodules.CareSdkClient
import eo.BookingAnalytics
import kb.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.AppComponent
import java.lang.ref.WeakReference

@Suppress("LongParameterList")
class ProviderBookingDetailsViewModel(
    private val bookingRepository: BookingRepository,
    private val bookingMapper: BookingMapper,
    private val reportAbuseUseCase: ReportAbuseUseCase,
    private val ioDispatcher: DispatcherProvider,
    private val mainDispatcher: DispatcherProvider,
    private val analyticsTracker: BookingAnalytics,
    sessionManager: CareSdkClient,
    activityRef: WeakReference<*>,
    application: AppComponent,
    dispatcher: CoroutineDispatcher
) : ViewModel() {
    private val sessionManager: CareSdkClient = sessionManager
    private val activityRef: WeakReference<*> = activityRef
    private val application: AppComponent = application
    private val dispatcher: CoroutineDispatcher = dispatcher

    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    /**
     * Starts with empty text and -1, so observers receive a value as soon as they become active.
     */
    private val _reportAbuse: MutableLiveData<BookingReportAbuse> =
        MutableLiveData(BookingReportAbuse("", "", "", -1))
    val reportAbuse: LiveData<BookingReportAbuse> = _reportAbuse
    private val _bookingIdLiveData: MutableLiveData<String> = MutableLiveData("")
    val bookingIdLiveData: LiveData<String> = _bookingIdLiveData

    /**
     * Public and mutable, so any holder of the view model can post navigation events.
     */
    val navigationEvent: MutableLiveData<Any> = MutableLiveData()

    private val _screenState: MutableStateFlow<Any> = MutableStateFlow(InitialScreenState)
    private val _isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()
    val screenState: StateFlow<Any> = _screenState.asStateFlow()
    private val _errorState: MutableStateFlow<Any> = MutableStateFlow(InitialErrorState)
    val errorState: StateFlow<Any> = _errorState.asStateFlow()

    private val _showCancelDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _selectedItem: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val _canCancel: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val canCancel: StateFlow<Boolean> = _canCancel.asStateFlow()
    private val _isSubmitting: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = _isSubmitting.asStateFlow()

    var hasLoaded = false

    /**
     * loading turns true synchronously on the caller's thread and false inside the coroutine;
     * because postValue delivers the ID to the main thread later, observers may see loading false
     * before the new booking ID arrives.
     */
    fun fetchBookingDetails(bookingId: String) {
        _loading.value = true
        viewModelScope.launch(dispatcher) {
            _bookingIdLiveData.postValue(bookingId)
            _loading.value = false
        }
    }

    private val stringProvider = LiveDataHolder<Any>()
    private val stringProviderRef: LiveDataHolder<Any> = stringProvider

    /**
     * Like fetchBookingDetails but leaves loading untouched; an unchanged ID is still posted and
     * re-delivered to observers, since LiveData does not skip equal values.
     */
    fun reloadBooking(bookingId: String) {
        viewModelScope.launch(dispatcher) {
            _bookingIdLiveData.postValue(bookingId)
        }
    }

    companion object {
        /**
         * Static, so callers pass the model in; as a companion member it can read the private
         * application field. Events other than primary and secondary are ignored, and the
         * analytics hub must be an AnalyticsTracker or the cast throws.
         */
        @JvmStatic
        fun handleEvent(model: ProviderBookingDetailsViewModel, event: ActionEvent) {
            when (event) {
                is PrimaryActionEvent ->
                    (model.application.component().analyticsHub as AnalyticsTracker).trackPrimaryAction()
                is SecondaryActionEvent ->
                    (model.application.component().analyticsHub as AnalyticsTracker).trackSecondaryAction()
            }
        }
    }
}
