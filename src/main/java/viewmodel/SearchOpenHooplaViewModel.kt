package viewmodel

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.models.ProviderFilter
import com.drarivia.sdk.models.RecurringProviderSearchFilter
import com.drarivia.sdk.models.SearchParameters
import formatter.SearchParametersFormatter
import repository.OpenSearchRepository

/**
 * The open search's model: the search parameters being set (care type, ZIP code, date and time), what the screen shows
 * of them, and whether the seeker has favorited or recently viewed caregivers to show those sections.
 */
class SearchOpenHooplaViewModel(private val repository: OpenSearchRepository) : ViewModel() {
    private var parameters = SearchParameters()

    val isLater = MutableLiveData<Boolean>()
    val isDaysOfWeek = MutableLiveData<Boolean>()
    val onZipDescriptionChanged = MutableLiveData<String>()
    val shouldEnableSearchButton = MutableLiveData<Boolean>()
    val onSummaryChanged = MutableLiveData<String>()
    val onEnableAddDateTimeChange = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val showFavorites = MutableLiveData<Boolean>()
    val showRecentlyViewed = MutableLiveData<Boolean>()
    val onEnableDescription = MutableLiveData<String>()
    val onEnableAdvancedDescription = MutableLiveData<String>()

    /** The caregiver filter the date, time and children are kept in; made when the parameters have none. */
    private val filter: ProviderFilter
        get() = parameters.mFilter as? ProviderFilter ?: ProviderFilter().also { parameters.mFilter = it }

    fun updateSearchParameters(searchParameters: SearchParameters) {
        parameters = searchParameters
    }

    fun currentSearchParameters(): SearchParameters = parameters

    fun getZipCode(): String = parameters.mZipCode ?: ""

    fun getZipDescription(): String = parameters.zipDescription

    fun getServiceId(): String? = parameters.mServiceId

    fun getServiceName(): String = ServiceType.getServiceName(parameters.mServiceId)

    fun getChildCount(): Int = filter.mNumOfChildren.toIntOrNull() ?: 0

    fun getStartDate(): String = filter.mStartDateTime

    fun getEndDate(): String = filter.mEndDateTime

    fun setILater(later: Boolean) {
        isLater.value = later
    }

    fun setIDaysOfWeek(daysOfWeek: Boolean) {
        isDaysOfWeek.value = daysOfWeek
    }

    /** Tells the screen all it shows of the parameters: the place, the date and time, the care type, and whether it may search. */
    fun updateSearchParams() {
        onZipDescriptionChanged.value = parameters.zipDescription
        shouldEnableSearchButton.value = !parameters.mZipCode.isNullOrEmpty()
        onEnableAddDateTimeChange.value = true
        updateSummary()
        onEnableAdvancedDescription.value = getServiceName()
    }

    private fun updateSummary() {
        val summary = SearchParametersFormatter.getSummary(parameters)
        onSummaryChanged.value = summary
        onEnableDescription.value = summary
    }

    fun updateZip(description: String, zipCode: String) {
        parameters.mZipCode = zipCode
        parameters.zipDescription = description
        onZipDescriptionChanged.value = description
        shouldEnableSearchButton.value = zipCode.isNotEmpty()
    }

    fun setVertical(serviceId: String) {
        parameters.mServiceId = serviceId
        onEnableAdvancedDescription.value = getServiceName()
    }

    /** Loads whether the seeker has favorited and recently viewed caregivers; loading until both answer. */
    fun updateServices() {
        isLoading.value = true
        var answers = 0
        val done = { answers++; if (answers == 2) isLoading.value = false }
        repository.countList("FAVORITE") { showFavorites.value = it > 0; done() }
        repository.countList("RECENTLY_VIEWED") { showRecentlyViewed.value = it > 0; done() }
    }

    /** Keeps the date and time the time screen answered: a recurring schedule, or a one-time start, end and book-now. */
    fun recurringTimeSelection(bundle: Bundle?) {
        bundle ?: return
        val recurring = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("param_recurring_time", RecurringProviderSearchFilter::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("param_recurring_time") as? RecurringProviderSearchFilter
        }
        if (recurring != null) {
            filter.mRecurringProviderFilterSchedule = recurring
            filter.mStartDateTime = ""
            filter.mEndDateTime = ""
        } else {
            filter.mRecurringProviderFilterSchedule = null
            filter.mStartDateTime = bundle.getString("param_start_date_time", "")
            filter.mEndDateTime = bundle.getString("param_end_date_time", "")
            filter.mBookNow = bundle.getBoolean("param_book_now")
        }
        updateSummary()
    }

    /** The start date and time the indirect booking's step answered, kept as the time screen's are. */
    fun addDateTimeSelection(extras: Bundle) = recurringTimeSelection(extras)

    /** Forgets the date and time asked for. */
    fun resetSearchParams() {
        filter.mRecurringProviderFilterSchedule = null
        filter.mStartDateTime = ""
        filter.mEndDateTime = ""
        filter.mBookNow = false
        updateSummary()
    }

    fun saveSearch(type: SaveSearchType) = repository.saveSearch(type, parameters)
}
