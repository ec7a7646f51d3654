/*
 * Drives HooplaBookingPreviewActivity under Robolectric against a backend server that setUp starts
 * anew for each test. It checks what the screen shows and what booking the server stores after
 * Request. Each test builds the preview from an intent made by open, or from the intent the slot
 * selection started. It then clicks views, waits with idleUntil for asynchronous work and reads
 * the stored booking back through BookingRoutes. Results between screens are passed by hand with
 * receiveResult, because each activity is built on its own. Shared singletons such as SessionState
 * and the feature flags are changed inside try and reset in finally.
 */
package com.drarivia.scheduling.bookingCreate.hoopla

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.care.bookings.navigation.BookingNavigatorImpl
import app.datemask.InputHolder
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagManager
import app.member.SessionState
import app.resources.CareBaseApplication
import androidx.test.core.app.ApplicationProvider
import bookingpreview.BookingPreviewViewModel
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.CalendarEvent
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.scheduling.R
import com.drarivia.scheduling.bookingCreate.children.BookingChildPickerActivity
import com.drarivia.scheduling.bookingDetail.CaregiverBookingDetailActivity
import com.drarivia.scheduling.ui.widgets.OrderSummaryLineItem
import com.drarivia.safety.signOut
import com.google.gson.JsonObject
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BookingRoutes
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * The Hoopla booking preview: the caregiver's one-time rate for the children gives the order summary, Request
 * sends the booking with its hours, the place its ZIP code names and the notes (which the server keeps) and goes on to
 * the request-sent page, and the booking's details show it as kept; the date and time open the slot
 * selection again, whose new slot replaces the hours; a caregiver without a rate for the children shows no total and no Request.
 */
@RunWith(HostRunner::class)
class HooplaBookingPreviewTest {
    /**
     * Server for the current test only; setUp replaces it before every test, and tearDown signs
     * out against it.
     */
    private lateinit var server: BackendServer
    /**
     * Default booking start used by open: with the 210 minutes open adds, the booking runs from
     * 9:00 to 12:30, that is 3.5 hours.
     */
    private val start = LocalDateTime.of(2030, 3, 5, 9, 0)

    @Before fun setUp() {
        server = startBackend()
        // The signed-in member's ZIP, city and state match the preview's location extra 78701 and
        // the address "Austin, TX 78701" the tests wait for, so these values and that assertion
        // must change together.
        server.state().addMember("ann@example.com", "secret12",
            JsonObject().apply { addProperty("zip", "78701"); addProperty("city", "Austin"); addProperty("state", "TX") })
    }

    /**
     * Runs after every test, passed or failed, against the same server.
     */
    @After fun tearDown() = signOut(server)

    /**
     * Builds a caregiver whose one-time rate of 20 applies only to the given number of children.
     * open always asks for one child, so profile(1) has a price and profile(2) has none, which the
     * last test relies on.
     */
    private fun profile(children: Int) = ProviderProfile(JSONObject(providerDetailsJson(years = 4, name = "Ann Berg",
        general = ""","userUUID":"u-41"""", more = ""","jobInterests":[{"interestType":"ONE_TIME","preferences":
        {"ratesByNumberOfChildren":[{"numberOfChildren":$children,"rate":20}]}}]""")), true)

    /**
     * Starts the preview directly with its extras, not through the slot selection. The end is
     * always start plus 210 minutes, and eventList carries the caregiver's slots that the
     * date-and-time step offers again. setup() takes the activity through create, start and resume
     * before the test touches it.
     */
    private fun open(profile: ProviderProfile, start: LocalDateTime = this.start, events: ArrayList<*> = arrayListOf<Any>()) =
        Robolectric.buildActivity(HooplaBookingPreviewActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), HooplaBookingPreviewActivity::class.java)
            .putExtra("profile", profile).putExtra("location", "78701").putExtra("childrenCount", 1)
            .putExtra("startDateTime", start).putExtra("endDateTime", start.plusMinutes(210))
            .putExtra("eventList", events)
    ).setup().get()

    @Test fun requestSendsTheBookingTheServerKeeps() {
        val screen = open(profile(1))
        assertEquals("Add a note for Ann", screen.findViewById<TextView>(R.id.notesHeader).text.toString())
        val total = screen.findViewById<OrderSummaryLineItem>(R.id.totalAmountItem)
        // 3.5 hours at 20 gives $70; the label has no cents, unlike the details page checked
        // further down.
        assertEquals("$70", total.findViewById<TextView>(R.id.valueLabel).text.toString())
        assertTrue(screen.findViewById<View>(R.id.requestCta).isShown)

        screen.findViewById<CareTextInput>(R.id.notesView).textInputEditText.setText("Two naps")
        // ViewModelProvider returns the instance stored for this activity, so this is the model
        // the screen itself uses.
        val model = ViewModelProvider(screen)[BookingPreviewViewModel::class.java]
        // Request is clicked only once the address has been resolved, so the booking is sent with
        // the address asserted below.
        idleUntil { model.address == "Austin, TX 78701" }
        screen.findViewById<View>(R.id.requestCta).performClick()
        val routes = BookingRoutes.of(server.state())
        // The request goes out asynchronously; the test expects the first stored booking under id
        // "1".
        idleUntil { routes.booking("1") != null }
        val stored = routes.booking("1")!!
        // Every field is read with asString, so numbers and times are compared as their stored
        // text. The end 12:30 is 9:00 plus 210 minutes.
        assertEquals(listOf("41", "2030-03-05T09:00", "2030-03-05T12:30", "1", "20", "Austin, TX 78701", "Two naps", "REQUESTED"),
            listOf("providerId", "startTime", "endTime", "childrenCount", "hourlyRate", "address", "notes", "status").map { stored.get(it).asString })
        // After a successful request the preview finishes. The activity it started is the
        // request-sent page, carrying the booking id, the caregiver id and the first name.
        idleUntil { screen.isFinishing }
        val sent = shadowOf(screen).nextStartedActivity
        assertEquals(HooplaBookingRequestSentConfirmationActivity::class.java.name, sent.component!!.className)
        assertEquals(listOf("1", "41", "Ann"), listOf("bookingId", "providerId", "providerName").map { sent.getStringExtra(it) })

        // The family opens the booking it asked for: its details show it as the server keeps it.
        val session = SessionState.getInstance() as SessionState
        // SessionState is a process-wide singleton; the details are opened as the family, and
        // finally clears the member type so later tests do not inherit it.
        session.memberType = "SEEKER"
        try {
            // A bare host for the navigator to start from; the intent the navigator fires is then
            // used to build the details page.
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            (CareBaseApplication.singleton().component.bookingNavigator() as BookingNavigatorImpl).openBooking(host, sent.getStringExtra("bookingId"))
            val details = Robolectric.buildActivity(CaregiverBookingDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            // The booking loads from the server asynchronously; its status showing marks that it
            // has arrived.
            idleUntil { "REQUESTED" in visibleTexts(details.window.decorView) }
            val texts = visibleTexts(details.window.decorView)
            // On the details page the same 3.5 hours show as a rate line and a total with cents.
            assertTrue(texts.toString(), texts.containsAll(listOf("\$20 x 3.5 hours", "\$70.00", "Two naps")))
        } finally {
            session.memberType = ""
        }
    }

    /**
     * From the caregiver's profile, the slot picked and Next open the preview (request 5005) with its day and hours for
     * one child: its total, and Request sends the booking the server keeps; the preview's end closes the slot selection.
     */
    @Test fun theSlotPickedOpensThePreviewWithIt() {
        val today = LocalDate.now()
        // Opens the slot selection from the profile with one 9:00-13:00 slot today and no
        // preselected hours, so the day and the slot must be clicked.
        val slots = openScheduler(server, today, listOf(slot(today, 9, 13)), false)
        val looper = shadowOf(Looper.getMainLooper())
        // Clicks the day, whose view id is the date's hashCode, then Book, then Next. The looper
        // is idled before each click so the previous click's navigation has finished and the next
        // view exists.
        for (id in listOf(today.hashCode(), R.id.book_cta, R.id.nextCta)) {
            looper.idle()
            slots.findViewById<View>(id).performClick()
        }
        looper.idle()
        // Next starts the preview for a result; Robolectric only records that intent, so the test
        // builds the preview from that very intent.
        val started = shadowOf(slots).nextStartedActivityForResult
        assertEquals(5005, started.requestCode)
        val screen = Robolectric.buildActivity(HooplaBookingPreviewActivity::class.java, started.intent).setup().get()
        assertEquals("Add a note for Ann", screen.findViewById<TextView>(R.id.notesHeader).text.toString())
        val total = screen.findViewById<OrderSummaryLineItem>(R.id.totalAmountItem)
        // The 4-hour slot at 20 gives $80.
        assertEquals("$80", total.findViewById<TextView>(R.id.valueLabel).text.toString())
        screen.findViewById<View>(R.id.requestCta).performClick()
        val routes = BookingRoutes.of(server.state())
        idleUntil { routes.booking("1") != null }
        assertEquals(listOf("${today}T09:00", "${today}T13:00", "1", "20"),
            listOf("startTime", "endTime", "childrenCount", "hourlyRate").map { routes.booking("1")!!.get(it).asString })
        idleUntil { screen.isFinishing }
        // Hands the preview's result back to the slot selection, whose handling of it finishes the
        // selection.
        shadowOf(slots).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue(slots.isFinishing)
    }

    /** A slot past midnight goes on to the preview with its hours, and the booking the server keeps ends on the next day. */
    @Test fun aSlotPastMidnightIsBookedWithItsHours() {
        val today = LocalDate.now()
        // slot builds both ends on the same day, so the end, 2:00, lies before the 22:00 start in
        // epoch millis. The stored booking is expected to end on the next day.
        val slots = openScheduler(server, today, listOf(slot(today, 22, 2)), false)
        val looper = shadowOf(Looper.getMainLooper())
        for (id in listOf(today.hashCode(), R.id.book_cta, R.id.nextCta)) {
            looper.idle()
            slots.findViewById<View>(id).performClick()
        }
        looper.idle()
        val started = shadowOf(slots).nextStartedActivityForResult
        assertEquals(5005, started.requestCode)
        val screen = Robolectric.buildActivity(HooplaBookingPreviewActivity::class.java, started.intent).setup().get()
        val total = screen.findViewById<OrderSummaryLineItem>(R.id.totalAmountItem)
        // 22:00 to 2:00 is 4 hours at 20, so $80, the same as a daytime four-hour slot.
        assertEquals("$80", total.findViewById<TextView>(R.id.valueLabel).text.toString())
        screen.findViewById<View>(R.id.requestCta).performClick()
        val routes = BookingRoutes.of(server.state())
        idleUntil { routes.booking("1") != null }
        assertEquals(listOf("${today}T22:00", "${today.plusDays(1)}T02:00"), listOf("startTime", "endTime").map { routes.booking("1")!!.get(it).asString })
    }

    /** The date and time open the slot selection (request 4002) on the booking's day; the slot picked there and Next hand its hours back, which the request then sends. */
    @Test fun theSlotPickedAgainReplacesTheHours() {
        val day = LocalDate.now().plusDays(1)
        fun millis(hour: Int) = day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val slot = CalendarEvent(Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant()), millis(13), millis(17))
        // Opened at 9:00 on that day, with a single 13:00-17:00 slot as the caregiver's
        // availability.
        val screen = open(profile(1), day.atTime(9, 0), arrayListOf(slot))
        screen.findViewById<View>(R.id.editDateTime).performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(4002, started.requestCode)
        val slots = Robolectric.buildActivity(HooplaBookingSlotSelectionActivity::class.java, started.intent).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Only Book and Next are clicked: the selection opens on the booking's day, so no day has
        // to be chosen.
        for (id in listOf(R.id.book_cta, R.id.nextCta)) {
            looper.idle()
            slots.findViewById<View>(id).performClick()
        }
        looper.idle()
        assertTrue(slots.isFinishing)
        // Delivers the selection's result to the preview. Its total then follows the new 4 hours:
        // 4 x 20 = $80, in place of the 3.5-hour $70.
        shadowOf(screen).receiveResult(started.intent, shadowOf(slots).resultCode, shadowOf(slots).resultIntent)
        val total = screen.findViewById<OrderSummaryLineItem>(R.id.totalAmountItem)
        assertEquals("$80", total.findViewById<TextView>(R.id.valueLabel).text.toString())

        screen.findViewById<View>(R.id.requestCta).performClick()
        val routes = BookingRoutes.of(server.state())
        idleUntil { routes.booking("1") != null }
        assertEquals(listOf("${day}T13:00", "${day}T17:00"), listOf("startTime", "endTime").map { routes.booking("1")!!.get(it).asString })
    }

    /** Care for opens the child picker (request 1003); the child named there goes with the request. */
    @Test fun theChildPickedGoesWithTheRequest() {
        val screen = open(profile(1))
        screen.findViewById<View>(R.id.editCareFor).performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        // Care for starts the child picker for a result, which is recorded and not run.
        assertEquals(1003, started.requestCode)
        val picker = Robolectric.buildActivity(BookingChildPickerActivity::class.java, started.intent).setup().get()
        // Lets the picker finish its startup work before its name field is used.
        shadowOf(Looper.getMainLooper()).idle()
        picker.findViewById<EditText>(R.id.child_picker_name).setText("Mia")
        picker.findViewById<View>(R.id.child_picker_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(picker.isFinishing)
        // The result code is passed as RESULT_OK directly; only the data intent is taken from the
        // picker.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        screen.findViewById<View>(R.id.requestCta).performClick()
        val routes = BookingRoutes.of(server.state())
        idleUntil { routes.booking("1") != null }
        // childIds is compared as JSON text, so the name must arrive as a one-element string
        // array.
        assertEquals("[\"Mia\"]", routes.booking("1")!!.get("childIds").toString())
    }

    /** With the care-location flag on, the address opens the care-location sheet, whose picked address shows as its summary and may be saved. */
    @Test fun theAddressOpensTheCareLocationSheet() {
        // Flags are fetched asynchronously; the test waits until the flag exists before overriding
        // it.
        CareBaseApplication.application.refreshFeatureFlags(false, false)
        val key = FeatureFlag2.SKR_ANDROID_OTC_EDIT_CARE_LOCATIONSKR.key
        idleUntil { FeatureFlagManager.findFlag(key) != null }
        val flag = FeatureFlagManager.findFlag(key)!!
        // Overrides the flag in the shared flag manager; finally sets it to false and not
        // overridden again, whatever it was before.
        flag.value = "true"
        flag.isOverridden = true
        try {
            val screen = open(profile(1))
            screen.findViewById<View>(R.id.infoIcon).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The sheet is a fragment added to the preview; single() fails if none, or more than
            // one, is present.
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<HooplaBookingEditLocation>().single().requireView()
            assertEquals("Home address", sheet.findViewById<TextView>(R.id.edit_care_location_title).text.toString())
            // Save starts disabled while no address has been picked.
            assertFalse(sheet.findViewById<View>(R.id.save_btn).isEnabled)
            // Feeds the picked address to the sheet through the input's LiveData, as a picked
            // suggestion would arrive.
            sheet.findViewById<CareAutoCompleteTextInput>(R.id.input_query).textLiveData.value =
                InputHolder().apply { text = "12 Main St, Austin, TX 78701" }
            // The one-line address shows in the summary as two lines, after which Save is enabled.
            assertEquals("12 Main St\nAustin, TX 78701", sheet.findViewById<TextView>(R.id.address).text.toString())
            assertTrue(sheet.findViewById<View>(R.id.save_btn).isEnabled)
        } finally {
            flag.value = "false"
            flag.isOverridden = false
        }
    }

    /**
     * Opened for one child while the caregiver's only rate is for two, so there is no price:
     * neither the order summary nor Request is shown.
     */
    @Test fun noRateForTheChildrenShowsNoTotalAndNoRequest() {
        val screen = open(profile(2))
        assertFalse(screen.findViewById<View>(R.id.requestCta).isShown)
        assertFalse(screen.findViewById<View>(R.id.orderSummaryLayout).isShown)
    }
}
