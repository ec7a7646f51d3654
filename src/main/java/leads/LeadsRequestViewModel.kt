package leads

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import app.db.AppComponentHolder
import app.featureflags.FeatureFlag2
import com.drarivia.scheduling.bookingCreate.children.model.BookingChild
import com.drarivia.scheduling.lead.data.AddressChunk
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.experience.SchedulerInterface
import component.BookingComponent
import org.json.JSONArray
import org.json.JSONObject
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The sitter request's care needs: the day and hours, the children it is for (lead/children), the care address, the
 * budget; searchForSitter sends them (lead/create) and tells leadCreated the request's job id, or leadFailed the
 * server's message.
 */
class LeadsRequestViewModel : ViewModel() {
    private val api = BookingComponent.create().appComponent.api()

    var otcSource: SchedulerInterface.OTCSource = SchedulerInterface.OTCSource.Normal
    var useLocationTimeZone = false

    private var slots: LiveData<MutableList<Pair<LocalTime, LocalTime>>>? = null
    val timeSlot = MutableLiveData<Pair<LocalTime, LocalTime>>()
    val timeSlotEvent = MutableLiveData<Pair<LocalTime, LocalTime>>()
    val selectedDate = MutableLiveData<LocalDate>()
    val address = MutableLiveData<AddressChunk?>()
    val children = MutableLiveData<List<BookingChild>>()
    val continueEnabled = MutableLiveData<Boolean>()
    val editChildrenEvent = MutableLiveData<Intent>()
    val minRate = MutableLiveData<Int>()
    val maxRate = MutableLiveData<Int>()
    val leadCreated = MutableLiveData<String>()
    val leadFailed = MutableLiveData<String>()

    val allChildren: List<BookingChild> get() = everyChild
    private var everyChild: List<BookingChild> = emptyList()
    var selectedChildren: List<BookingChild> = emptyList()
    var selectedChildIds: Set<String> = emptySet()

    /** The time selector's slots, read as they stand (the selector edits the list in place). */
    fun useTimeSlots(source: LiveData<MutableList<Pair<LocalTime, LocalTime>>>) {
        slots = source
        source.value?.firstOrNull()?.let { timeSlot.value = it }
    }

    /** The first values: the first day the lead time allows, the member's address, their children. */
    fun show() {
        val earliest = LocalDateTime.now().plusHours(minimumHours().toLong())
        if (selectedDate.value == null) {
            selectedDate.value = if (earliest.toLocalTime() <= LocalTime.of(8, 0)) earliest.toLocalDate()
            else earliest.toLocalDate().plusDays(1)
        }
        if (address.value == null) {
            val session = UserSession.getInstance()
            address.value = AddressChunk(session.addressLine1 ?: "", null, session.city ?: "", session.state ?: "",
                session.zipCode ?: "")
        }
        refresh()
    }

    /** Loads the family's children again; all of them are selected. */
    fun refresh() {
        ServerRequest("lead/children", 1).send(api) { json, status, _, description ->
            val list = json?.optJSONObject("data")?.optJSONArray("children")
            if (status == ServerStatus.OK && list != null) {
                setAllChildren(List(list.length()) { list.getJSONObject(it) }.map {
                    BookingChild(it.getString("id"), it.getString("name"), it.getString("dob"))
                })
            } else leadFailed.value = description ?: status.toString()
        }
    }

    fun setAllChildren(list: List<BookingChild>) {
        everyChild = list
        selectedChildren = list
        selectedChildIds = list.map { it.childId }.toSet()
        children.value = list
        updateContinue()
    }

    fun setBudget(min: Int, max: Int) {
        minRate.value = min
        maxRate.value = max
    }

    fun updateAddress(addressChunk: AddressChunk) {
        useLocationTimeZone = addressChunk.timeZoneResponse != null
        address.value = addressChunk
        updateContinue()
    }

    fun selectDate(date: LocalDate) {
        selectedDate.value = date
        slots?.value?.firstOrNull()?.let { timeSlotEvent.value = it }
        updateContinue()
    }

    /** Continue is on for a day, an address, children and hours of a length the screen doesn't warn about. */
    fun updateContinue() {
        continueEnabled.value = selectedDate.value != null && address.value != null && selectedChildIds.isNotEmpty() &&
            !isShorterThanMinimum() && !isLongerThanMaximum()
    }

    private fun zone(): ZoneId {
        val location = address.value?.timeZoneResponse?.timeZoneId?.takeIf { useLocationTimeZone }
        return ZoneId.of(location ?: UserSession.getInstance().timeZoneId ?: ZoneId.systemDefault().id)
    }

    /** The hours chosen on the day chosen; an end at or before the start falls on the next day. */
    fun selectedTimeRange(): Pair<ZonedDateTime, ZonedDateTime> {
        val slot = slots?.value?.firstOrNull() ?: timeSlot.value ?: Pair(LocalTime.of(8, 0), LocalTime.of(17, 0))
        val day = selectedDate.value ?: LocalDate.now()
        val start = ZonedDateTime.of(day, slot.first, zone())
        val end = ZonedDateTime.of(if (slot.second <= slot.first) day.plusDays(1) else day, slot.second, zone())
        return Pair(start, end)
    }

    private fun length(): Duration = selectedTimeRange().let { Duration.between(it.first, it.second) }

    fun isLongerThanMaximum(): Boolean = length() > Duration.ofHours(12)

    fun isShorterThanMinimum(): Boolean = length() < Duration.ofHours(1)

    /** Sends the request (lead/create): its caregiver where it names one, the hours, address, children and budget. */
    fun searchForSitter() {
        val (start, end) = selectedTimeRange()
        val place = address.value
        val body = JSONObject()
            .put("providerUUID", otcSource.providerUUID ?: JSONObject.NULL)
            .put("startTime", start.toLocalDateTime().toString())
            .put("endTime", end.toLocalDateTime().toString())
            .put("zip", place?.zipcode ?: "")
            .put("city", place?.city ?: "")
            .put("children", JSONArray(selectedChildIds.toList()))
            .put("minRate", minRate.value ?: JSONObject.NULL)
            .put("maxRate", maxRate.value ?: JSONObject.NULL)
        ServerRequest("lead/create", 0).apply { requestBody = body.toString() }.send(api) { json, status, _, description ->
            val lead = json?.optJSONObject("data")
            if (status == ServerStatus.OK && lead != null) leadCreated.value = lead.getString("jobId")
            else leadFailed.value = description ?: status.toString()
        }
    }

    companion object {
        /** The reduced booking window's short lead time where it is on, else the standard one. */
        @JvmStatic
        fun leadTimeVariant(): LeadTimeVariant =
            if (AppComponentHolder.featureFlagComponent?.featureFlagClient()?.isEnabled(FeatureFlag2.SEEKER_OTC_REDUCED_BOOKING_WINDOW) == true)
                ShortLeadTime else StandardLeadTime

        private fun minimumHours(): Int = if (leadTimeVariant() is ShortLeadTime) 6 else 24
    }
}
