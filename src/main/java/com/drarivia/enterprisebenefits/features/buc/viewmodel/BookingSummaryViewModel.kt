package com.drarivia.enterprisebenefits.features.buc.viewmodel

import ad.BucFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.patternlib.SingleLiveEvent as LiveDataHolder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import lj.PaymentValidator
import pq.PaymentSdkProvider
import vf.AnalyticsRepository
import app.AppComponent

class BookingSummaryViewModel(
    private val analytics: AnalyticsRepository
) : ViewModel() {

    var bucInput: BucInputObject? = null
    var startDate: String? = null
    var endDate: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var isMultipleDay = false
    var selectedFilter: BucFilter? = null
    var reason = ""
    var zipCode = ""


    private val validationHolder = LiveDataHolder<Any?>()
    val validationHolderView = validationHolder

    private val errorHolder = LiveDataHolder<Any?>()
    val errorHolderView = errorHolder

    private val navigationHolder = LiveDataHolder<Any?>()
    val navigationHolderView = navigationHolder


    private val bookingService: PaymentSdkProvider = AppComponent.instance.getDataComponent().bucService

    private val bookingStateLiveData = MutableLiveData<Any>()
    val bookingStateLiveDataView: LiveData<Any> = bookingStateLiveData


    /**
     * Booking is enabled only when the start date is valid, the time and date ranges check out,
     * and the zip code has exactly five characters.
     */
    fun updateBookingEnabled() {
        val validDates = PaymentValidator.isValidDate(startDate) &&
                PaymentValidator.isValidTimeRange(startTime, endTime) &&
                PaymentValidator.isValidDateRange(startDate, endDate)
        // The blank check adds nothing beyond the length test except rejecting five spaces.
        val validZip = !zipCode.isBlank() && zipCode.length == 5
        val enabled = validDates && validZip
        // This writes a property declared further down. That is fine here because it only runs
        // after construction, but calling it from an init block placed above that declaration
        // would fail.
        bookingEnabledLiveData.value = enabled
    }

    private val summaryLiveData = MutableLiveData<Any>()
    val summaryLiveDataView: LiveData<Any> = summaryLiveData

    private val bookingEnabledLiveData = MutableLiveData<Boolean>()
    val bookingEnabledLiveDataView: LiveData<Boolean> = bookingEnabledLiveData

    private val childNamesLiveData = MutableLiveData<Any>()
    val childNamesLiveDataView: LiveData<Any> = childNamesLiveData

    private val centerNamesLiveData = MutableLiveData<Any>()
    val centerNamesLiveDataView: LiveData<Any> = centerNamesLiveData

    private val filterLiveData = MutableLiveData<Any>()
    val filterLiveDataView: LiveData<Any> = filterLiveData

    companion object {
        /**
         * Converts "2024-03-05" to "03/05/2024". An unparsable input throws ParseException rather
         * than returning the empty fallback.
         */
        fun formatIsoDateToUs(isoDate: String): String {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            val date = inputFormat.parse(isoDate)
            return if (date != null) outputFormat.format(date) else ""
        }

        /**
         * Converts "14:30" to "2:30 PM". The AM/PM text follows the device locale.
         */
        fun formatTime24To12(time24: String): String {
            val inputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val outputFormat = SimpleDateFormat("h:mm aa", Locale.getDefault())
            val date = inputFormat.parse(time24)
            return if (date != null) outputFormat.format(date) else ""
        }

        fun getChildNames(vm: BookingSummaryViewModel): ArrayList<String> {
            // This yields the childLegacyId values rather than display names. It returns an empty
            // list when bucInput or its children are null.
            return vm.bucInput?.selectedChildren?.mapTo(ArrayList(vm.bucInput?.selectedChildren?.size ?: 0)) { it.childLegacyId } ?: arrayListOf()
        }

        fun getCenterNames(vm: BookingSummaryViewModel): ArrayList<String> {
            // This yields each centerNumber. It returns an empty list when bucInput or its centers
            // are null.
            return vm.bucInput?.selectedCenters?.mapTo(ArrayList(vm.bucInput?.selectedCenters?.size ?: 0)) { it.centerNumber } ?: arrayListOf()
        }
    }
}
