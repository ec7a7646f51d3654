package bookingpreview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import care.model.ProviderProfile
import com.drarivia.scheduling.R
import com.drarivia.scheduling.bookingCreate.children.model.BookingChild
import com.drarivia.scheduling.lead.data.PaymentMethod
import com.drarivia.scheduling.segments.OrderSummaryChunk
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/** The booking request the preview sends: the caregiver, the hours, the children and the rate. */
class BookingRequest(
    val provider: ProviderProfile,
    val start: LocalDateTime,
    val end: LocalDateTime,
    val childIds: List<String>,
    val childrenCount: Int,
    val hourlyRate: Int,
)

/** The booking as the preview shows it: its request and order summary. */
class BookingDetails(val request: BookingRequest, val orderSummary: OrderSummaryChunk)

/**
 * The Hoopla booking preview's state: what the seeker picked (caregiver, day and hours, children), the order
 * summary worked out from the caregiver's rate, the notes, and the request that Request sends to the server.
 */
class BookingPreviewViewModel(private val repository: BookingRepository) : ViewModel() {
    var providerProfile: ProviderProfile? = null
    var location: String? = null
    var startDateTime: LocalDateTime? = null
    var endDateTime: LocalDateTime? = null
    var childrenCount = 0
    var eventList: ArrayList<*>? = null
    var hourlyRate = 0
    var estimatedTotal = 0f
    var children: List<BookingChild> = emptyList()

    /** The care location as the server names its ZIP code ("City, ST zip"); the ZIP code until then. */
    var address: String? = null
    var useCareCredits = false

    val totalVisibleLiveData = MutableLiveData<Boolean>()
    val profileLiveData = MutableLiveData<ProviderProfile?>()
    val notesLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<String>()
    /** The id of the booking the server kept once Request is sent. */
    val sentLiveData = MutableLiveData<String>()
    val bookingLiveData = MutableLiveData<BookingDetails?>()
    val paymentMethodLiveData = MutableLiveData<PaymentMethod?>()

    suspend fun loadLocation(location: String) {
        address = location
        val answer = repository.cityAndState(location)
        answer.data?.let { address = "${it.optString("city")}, ${it.optString("state")} ${it.optString("zip")}" }
    }

    /** The booking and its order summary from what is picked; none while the caregiver or the hours are missing. */
    fun refresh() {
        val provider = providerProfile ?: return
        val start = startDateTime ?: return
        val end = endDateTime ?: return
        val hours = Math.abs(ChronoUnit.MINUTES.between(start, end)) / 60.0
        val amount = hourlyRate * hours
        val request = BookingRequest(provider, start, end, children.map { it.childId }, childrenCount, hourlyRate)
        bookingLiveData.value = BookingDetails(
            request,
            OrderSummaryChunk(
                title = R.string.order_summary,
                paymentMethod = paymentMethodLiveData.value,
                hourlyRate = hourlyRate.toDouble(),
                hours = hours,
                p2pAmount = amount,
                transactionFee = 0.0,
                total = amount,
            )
        )
    }

    fun toggleCareCredits() {
        useCareCredits = !useCareCredits
    }

    fun selectedChildCount(): Int = childrenCount

    /** The children picked (their ids); the count follows them. */
    fun updateChildren(childIds: List<String>) {
        children = childIds.map { id -> children.firstOrNull { it.childId == id } ?: BookingChild(id, "", "") }
        childrenCount = childIds.size
        refresh()
    }

    /** Sends the booking request (booking/request); the kept booking's id, or the server's message where it refuses it. */
    fun submitBooking() {
        val request = bookingLiveData.value?.request ?: return
        val body = JSONObject()
            .put("providerId", request.provider.sourceId)
            .put("providerUUID", request.provider.mUserUUID)
            .put("startTime", request.start.toString())
            .put("endTime", request.end.toString())
            .put("childrenCount", request.childrenCount)
            .put("childIds", JSONArray(request.childIds))
            .put("hourlyRate", request.hourlyRate)
            .put("address", address)
            .put("notes", notesLiveData.value.orEmpty())
            .put("useCareCredits", useCareCredits)
        viewModelScope.launch {
            val answer = repository.requestBooking(body)
            if (answer.data == null) errorLiveData.value = answer.message.orEmpty()
            else sentLiveData.value = answer.data.optString("bookingId")
        }
    }
}
