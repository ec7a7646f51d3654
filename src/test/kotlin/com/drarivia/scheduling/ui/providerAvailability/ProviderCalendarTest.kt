package com.drarivia.scheduling.ui.providerAvailability

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.CalendarNavigator
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.core.scheduling.Ids
import app.core.scheduling.Strings
import app.member.SessionState
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.sdk.caremodules.calendar.CalendarManager
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.AvailabilityRoutes
import stubs.backend.BackendServer
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * A caregiver opens the provider calendar (CalendarNavigator.openCalendar): the profile and the calendar saved with the
 * server come in, the week shows the days around today with the saved hours, the first-use coachmark covers today and
 * the next two days, and the calendar's offer to extend availability that runs out this week is kept by the server.
 */
@RunWith(HostRunner::class)
class ProviderCalendarTest {
    @Test fun caregiverSeesTheWeekAndExtendsTheAvailability() {
        val server = startBackend()
        val caregiver = signInCaregiver(server)
        try {
            val days = JSONArray()
            for (i in 0 until 25) {
                days.put(JSONObject().put("date", LocalDate.now().plusDays(i.toLong()).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")))
                    .put("startTime", "9:0").put("endTime", "12:0"))
            }
            var saved = false
            ServerRequest("provider/availability", 0).apply {
                requestBody = JSONObject().put("userId", caregiver.toString()).put("events", days)
                    .put("toDate", LocalDate.now().toString() + "T00:00").toString()
            }.send(RequestQueue()) { _, _, _, _ -> saved = true }
            idleUntil { saved }

            val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            CalendarNavigator.openCalendar(launcher, false)
            val intent = shadowOf(launcher).nextStartedActivity
            assertEquals(ProviderCalendarActivity::class.java.name, intent.component!!.className)
            assertEquals(caregiver.toLong(), intent.getLongExtra("provider_id", 0L))
            val screen = Robolectric.buildActivity(ProviderCalendarActivity::class.java, intent).setup().visible().get()
            idleUntil { screen.profileFetched }

            assertEquals("Cara Lee", screen.providerProfile.displayName)
            assertEquals(ProviderCalendarActivity.ScreenMode.ADD_AVAILABILITY, screen.screenMode)
            val today = screen.days.single { it.isToday }
            assertEquals(screen.days.size, screen.weekView.adapter!!.itemCount)
            assertEquals(today, screen.selectedDay)
            // the coachmark's days start empty; the days after them show the saved hours
            val later = screen.days[screen.days.indexOf(today) + 5]
            assertEquals(listOf("9:0" to "12:0"), later.events.map { it.startTime to it.endTime })
            assertEquals(listOf(today) + screen.days.subList(screen.days.indexOf(today) + 1, screen.days.indexOf(today) + 3),
                screen.coachDays)
            assertEquals(View.VISIBLE, screen.findViewById<View>(Ids.coach_day_view).visibility)

            val offer = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(screen.getString(Strings.extend_now), offer.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val routes = AvailabilityRoutes.of(server.state())
            idleUntil { routes.availability(caregiver.toString())!!.get("toDate").asString > LocalDate.now().plusDays(27).toString() }
            idleUntil { ProviderProfile.availabilityExpiry == routes.availability(caregiver.toString())!!.get("toDate").asString }
        } finally {
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            CalendarManager.instance = null
            server.stop()
        }
    }

    /** A caregiver the server has no profile of: the calendar's own error shows, and closing it closes the calendar. */
    @Test fun unknownProfileShowsTheErrorAndCloses() {
        val server = startBackend()
        signInCaregiver(server)
        try {
            val intent = android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(),
                ProviderCalendarActivity::class.java).putExtra("provider_id", 9999L)
            val screen = Robolectric.buildActivity(ProviderCalendarActivity::class.java, intent).setup().get()
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val error = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Could not open the calendar", shadowOf(error).message.toString())
            error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil { screen.isFinishing }
        } finally {
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            CalendarManager.instance = null
            server.stop()
        }
    }

    private fun signInCaregiver(server: BackendServer): Int {
        val caregiver = server.state().addMember("cara@example.com", "secret12", JsonObject().apply {
            addProperty("firstName", "Cara")
            addProperty("lastName", "Lee")
            addProperty("city", "Austin")
            addProperty("state", "TX")
            addProperty("gender", "F")
            addProperty("serviceId", "CHILDCARE")
        })
        caregiver.memberType = "PROVIDER"
        caregiver.overallStatus = "ACTIVE"
        val session = server.state().openSession(caregiver)
        (SessionState.getInstance() as SessionState).saveLogin("cara@example.com", caregiver.id, "PROVIDER",
            caregiver.subscriptionType, "ACTIVE", "PROVIDER", false, session.token, "", caregiver.identifier, false)
        return caregiver.id
    }
}
