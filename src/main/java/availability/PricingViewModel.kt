package availability

import analytics.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarivia.scheduling.lead.common.sms.SMSCommonModel.NotificationsSMSOptInState
import ii.LiveDataEvent
import org.json.JSONArray
import org.json.JSONObject
import repository.AvailabilityRepository

/**
 * The caregiver's one-time-care preferences, as the pricing step picks them: an hourly rate for each number of
 * children up to childCount, the fewest hours a job may take (minHours) and how far they travel (travelDistance).
 * Each choice is saved with the repository once every rate up to childCount is set; saveEnabled tells whether all
 * is set. rateWarning names the number of children whose rate is still to pick.
 */
class PricingViewModel(
    private val repository: AvailabilityRepository,
    private val memberId: Int,
    app: app.AppComponent.Graph,
    private val tracker: AnalyticsTracker
) : ViewModel() {

    var childCount = 1
        private set

    /** Set when the step was opened to change one preference: once that is saved the step closes. */
    var deepLinkEdit = false

    private val rates = HashMap<Int, Int>()

    val uiState = MutableLiveData(false)
    val rateWarning = LiveDataEvent<Int>()
    val travelDistance = MutableLiveData<Int>()
    val radioValue = MutableLiveData(childCount)
    val saveEnabled = MutableLiveData(false)
    val errorMessage = LiveDataEvent<String>()
    val closeEvent = LiveDataEvent<Unit>()
    val minHours = MutableLiveData<Int>()
    val smsOptInState = MutableLiveData<NotificationsSMSOptInState>()

    fun hourlyRateFor(position: Int): Int? = rates[position]

    /** The number of children changed: the rates for more children than that are dropped, a missing one is asked. */
    fun onClickPricePicker(newValue: Int) {
        childCount = newValue
        rates.keys.removeAll { it > newValue }
        radioValue.value = newValue
        (1..newValue).firstOrNull { rates[it] == null }?.let { rateWarning.value = it }
        update()
    }

    /** The rate warning shown or gone; this screen keeps nothing of it. */
    fun updateRateWarning(shown: Boolean?) {
    }

    fun onSelectHourlyRate(position: Int, rate: Int?) {
        if (rate == null) rates.remove(position) else rates[position] = rate
        update()
    }

    fun onSelectMinHours(hours: Int) {
        minHours.value = hours
        update()
    }

    fun keepCurrentMinHours() {
        minHours.value = minHours.value
    }

    fun onSelectTravelDistance(distance: Int) {
        travelDistance.value = distance
        update()
    }

    fun keepCurrentTravelDistance() {
        travelDistance.value = travelDistance.value
    }

    /** Whether the caregiver has opted in to texts already (on the number given, or on any): then the opt-in step only leads back. */
    fun fetchSmsOptInState(phone: String?) {
        repository.smsOptIn(memberId) { kept ->
            if (kept != null && kept.optBoolean("smsOptIn") && (phone == null || phone == kept.optString("primaryPhone"))) {
                smsOptInState.value = NotificationsSMSOptInState.ShowBackButtonToBookings
            }
        }
    }

    private fun update() {
        val complete = (1..childCount).all { rates[it] != null }
        saveEnabled.value = complete
        if (!complete) return
        val byChildren = JSONArray()
        (1..childCount).forEach { byChildren.put(JSONObject().put("numberOfChildren", it).put("hourlyRate", rates[it])) }
        val preferences = JSONObject().put("userId", memberId.toString()).put("rates", byChildren)
        minHours.value?.let { preferences.put("minHours", it) }
        travelDistance.value?.let { preferences.put("travelDistance", it) }
        uiState.value = true
        repository.save(preferences) { saved, message ->
            uiState.value = false
            if (saved == null) {
                errorMessage.value = message
            } else {
                tracker.trackEvent("Availability preferences saved", "Custom availability preferences")
                if (deepLinkEdit) closeEvent.value = Unit
            }
        }
    }
}

class PricingViewModelFactory(
    private val repository: AvailabilityRepository,
    private val memberId: Int,
    private val app: app.AppComponent.Graph,
    private val tracker: AnalyticsTracker
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PricingViewModel(repository, memberId, app, tracker) as T
}
