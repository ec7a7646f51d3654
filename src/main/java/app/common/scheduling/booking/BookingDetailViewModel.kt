package app.common.scheduling.booking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.model.CardType
import bookingpreview.BookingRepository
import care.model.ProviderProfile
import com.drarivia.patternlib.CalendarEvent
import com.drarivia.scheduling.bookingCreate.children.model.BookingChild
import com.drarivia.scheduling.lead.data.PaymentMethod
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Date
import kotlin.math.abs

/** The care address the booking is for. */
class BookingAddress(val street: String, val city: String, val state: String, val zip: String)

/** An amount of the order summary. */
class Amount(val amount: Double)

/** The care credits applied to the booking. */
class Credits(val value: Double)

/** The caregiver as the confirmation shows them: the profile, the background-check badge and the rating. */
class BookingProvider(val profile: ProviderProfile, val showBadge: Boolean, val rating: Double?)

/** The booking as the confirmation shows it: where, with whom, the hours and rate, and the order summary's amounts. */
class BookingDetails(
    val address: BookingAddress,
    val provider: BookingProvider,
    val providerId: String,
    val hours: Double,
    val rate: Amount,
    val p2pFee: Amount,
    val transactionFee: Amount,
    val credits: Credits,
    val careRewardsCount: Int,
    val creditNote: String?,
    val total: Amount,
)

/**
 * The classic booking confirmation's state: the caregiver, the hours and the children picked, the care address (the
 * location's ZIP code as the server names its city and state), the card on file, and the request sent to the server.
 */
class BookingDetailViewModel(private val repository: BookingRepository) : ViewModel() {
    var providerProfile: ProviderProfile? = null
    var startDateTime: Date? = null
    var endDateTime: Date? = null
    var childrenCount = 1
    var eventList: ArrayList<CalendarEvent>? = null
    var hourlyRate = 0
    var price: Float? = null
    var notes: String? = null
    var locationName: String? = null
    var requestMessage: String? = null
    var children: List<BookingChild> = emptyList()

    private var zip: String? = null
    private var address: BookingAddress? = null

    /** The care location's ZIP code. */
    val location: String? get() = zip

    val requestEnabled = MutableLiveData<Boolean>()
    val cityAndState = MutableLiveData<String>()
    val cardDetails = MutableLiveData<PaymentMethod>()
    val bookingEvents = MutableLiveData<BookingEvent>()
    val bookingDetails = MutableLiveData<BookingDetails>()
    val childCountText = MutableLiveData<String>()

    /** The care location (a ZIP code); its city and state follow from the server (util/cityStateZipByZip). */
    fun setLocation(location: String?) {
        zip = location
        address = null
        location ?: return
        viewModelScope.launch {
            val data = repository.cityAndState(location).data ?: return@launch
            if (zip != location) return@launch
            address = BookingAddress(data.optString("street"), data.optString("city"), data.optString("state"),
                data.optString("zip", location))
            cityAndState.value = "${data.optString("city")}, ${data.optString("state")}"
            publishDetails()
        }
    }

    fun childCount(): Int = childrenCount

    /** The children picked in the child picker (their names); the count follows them. */
    fun updateChildren(names: List<String>) {
        children = names.map { name -> children.firstOrNull { it.name == name } ?: BookingChild("", name, "") }
        childrenCount = names.size
        publishDetails()
    }

    /** The order summary, and the card on file (payment/creditCardProfiles). */
    fun refresh() {
        publishDetails()
        viewModelScope.launch {
            val card = repository.cardProfiles().data?.optJSONArray("creditCardProfiles")?.optJSONObject(0)
                ?: return@launch
            cardDetails.value = PaymentMethod(card.optString("lastFour"), CardType.UNKNOWN)
            requestEnabled.value = true
        }
    }

    /** The order summary from the caregiver's rate and the hours. */
    private fun publishDetails() {
        childCountText.value = if (childrenCount == 1) "1 child" else "$childrenCount children"
        val provider = providerProfile ?: return
        val start = startDateTime ?: return
        val end = endDateTime ?: return
        val hours = abs(end.time - start.time) / 3_600_000.0
        val p2p = hourlyRate * hours
        address?.let {
            bookingDetails.value = BookingDetails(
                it, BookingProvider(provider, provider.mHasBgc, provider.mRating.takeIf { r -> r > 0 }),
                provider.sourceId.toString(), hours, Amount(hourlyRate.toDouble()), Amount(p2p), Amount(0.0),
                Credits(0.0), 0, null, Amount(p2p),
            )
        }
    }

    /** Sends the booking request (booking/request) with the message shown; the kept booking's id, or the server's message. */
    fun sendRequest() {
        val provider = providerProfile ?: return
        val place = address
        if (place == null) {
            bookingEvents.value = BookingEvent.MissingAddressInfo
            return
        }
        val body = JSONObject()
            .put("providerId", provider.sourceId.toString())
            .put("providerUUID", provider.mUserUUID)
            .put("startTime", startDateTime?.time)
            .put("endTime", endDateTime?.time)
            .put("childrenCount", childrenCount)
            .put("hourlyRate", hourlyRate)
            .put("total", price?.toDouble())
            .put("address", "${place.city}, ${place.state} ${place.zip}")
            .put("notes", notes.orEmpty())
            .put("message", requestMessage)
        bookingEvents.value = BookingEvent.Loading(true)
        viewModelScope.launch {
            val answer = repository.requestBooking(body)
            bookingEvents.value = BookingEvent.Loading(false)
            bookingEvents.value = answer.data?.let {
                BookingEvent.Sent(it.optString("bookingId"), provider.sourceId.toString(), provider.firstName())
            } ?: BookingEvent.Error(answer.message.orEmpty())
        }
    }
}

/** Makes the booking confirmation's view model over the booking repository. */
class ConfirmBookingViewModelFactory(private val repository: BookingRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BookingDetailViewModel(repository) as T
}
