package com.drarivia.scheduling.ui.providerAvailability

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import com.drarivia.scheduling.flow.ProviderAvailabilityEvent
import com.drarivia.scheduling.models.ProviderAvailability
import com.drarivia.scheduling.navigation.AvailabilityNavigation
import com.drarivia.scheduling.utils.ViewState
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.models.AttributePage
import com.drarivia.sdk.models.AttributePages
import org.json.JSONObject
import scheduling.R
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The recurring availability being set in ProviderAvailabilityActivity's flow, shared by its schedule page and job
 * hours page: the weekly schedule page (the days and their times of day), the dates it runs from and to, the hours a
 * week, and the note. postProviderAvailability saves it (provider/availability); then the flow goes on, or, at its
 * last step, hands back to the screen that opened it.
 */
class ProviderScheduleViewModel : ViewModel() {

    /** The schedule's page, one weekly calendar; made once, on [initialize]. */
    var attributePages: AttributePages? = null
        private set

    /** The page shown, once it is built. */
    var currentPage: AttributePage? = null

    val startDateLiveData = MutableLiveData<LocalDateTime?>()
    val endDateLiveData = MutableLiveData<LocalDateTime?>()

    /** After each refresh: 1 when the schedule can be saved, 2 when it can't. */
    val refreshResult = MutableLiveData<Int>()

    /** The hours a week and the hours of a one-time job, as the job hours page sets them. */
    var recurringHours = JobHoursView.Config()
    var oneTimeHours = JobHoursView.Config()

    /** The note on adjusting hours. */
    var additionalLabel: String? = null

    /** Takes the availability handed to the flow ("providerAvailability"), once: its dates and its note. */
    fun initialize(arguments: Bundle?) {
        if (attributePages != null) return
        attributePages = AttributePages(schedulePage())
        val availability = arguments?.getSerializable("providerAvailability") as ProviderAvailability? ?: return
        startDateLiveData.value = availability.startDateInLocal?.let(::parseLocal)
        endDateLiveData.value = availability.endDateInLocal?.let(::parseLocal)
        additionalLabel = availability.additionalNotes
    }

    fun refresh() {
        refreshResult.value = if (currentPage?.isValid().isNullOrEmpty()) 1 else 2
    }

    fun setStartDate(time: Long?) {
        startDateLiveData.value = time?.let(::toLocal)
    }

    fun setEndDate(time: Long?) {
        endDateLiveData.value = time?.let(::toLocal)
    }

    /** Saves the schedule, with the note typed in view's note field; a refusal shows the server's message. */
    fun postProviderAvailability(view: View?) {
        val page = currentPage ?: return
        view?.findViewById<EditText>(R.id.additionalLabel)?.let { additionalLabel = it.text.toString() }
        val body = page.toJSON(JSONObject())
            .put("userId", UserSession.getInstance().memberId.toString())
            .put("step", "recurringAvailability")
            .put("startDate", startDateLiveData.value?.format(DAY))
            .put("endDate", endDateLiveData.value?.format(DAY))
            .put("hoursPerWeek", recurringHours.text)
            .put("additionalNotes", additionalLabel)
        ServerRequest("provider/availability", 0).apply { requestBody = body.toString() }
            .send(RequestQueue()) { json, status, message, description ->
                if (status == ServerStatus.OK && json != null) {
                    val navigation = AvailabilityNavigation.get()
                    if (!navigation.next(ViewState.RecurringAvailabilityCollection.recurringAvailabilityCollection)) {
                        navigation.resultEvent.value = ProviderAvailabilityEvent.BackToScheduleProviderAvail.setArguments(null)
                    }
                } else if (view != null) {
                    Toast.makeText(view.context, message ?: description, Toast.LENGTH_LONG).show()
                }
            }
    }

    private fun parseLocal(text: String): LocalDateTime? =
        if (text.isEmpty()) null else LocalDateTime.parse(text, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm"))

    private fun toLocal(time: Long): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault())

    private companion object {
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        /** The schedule's page: the days of the week, each with the times of day, at least one day. */
        fun schedulePage(): JSONObject = JSONObject("""{"attributePages":[{"id":"recurringSchedule","title":"Recurring availability",
            "attributeSections":[{"id":"week","groups":[{"id":"days","attributes":[{"id":"schedule","type":"weeklyCalendar",
            "label":"When are you available?","presentation":{"patternLibHint":"weeklyCalendar-maeTimeRange"},
            "constraints":{"min":1},"value":{"dayLabel":"Days","timeLabel":"Times","days":[]}}]}]}]}]}""")
    }
}
