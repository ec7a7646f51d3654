/*
 * Drives ProviderProfileActivity against a stub backend. Each test first builds the caregiver's
 * data, either through the app's own screens (the own-profile rate editor, the add-profile flow,
 * the availability editor, the CareCheck intro) or by writing the server's route state. It then
 * signs a seeker in on the same server and opens the profile by the Intent that
 * ProviderProfileActivity.show records. openChildCareProfile waits until the view model holds a
 * profile and loading has ended, and find and texts walk the view tree to tap or read text. The
 * seeker half of each test runs in a try whose finally clears the session's member type and auth
 * token and stops the server, so a failed assertion there still leaves later tests signed out.
 */
package com.drarivia.member

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.attribute2.views
import app.core.profile.R
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.hoopla.ActionSheet
import com.drarivia.member.view.profile.ProviderProfileActivity
import com.drarivia.patternlib.IdResources
import com.drarivia.patternlib.WeekDayView
import com.drarivia.patternlib.WeeklyCalendarView
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.models.WeekDay
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import navigation.SafetyNavigator
import com.drarivia.safety.carecheck.view.CareCheckIntroductionActivity
import com.drarivia.sdk.caremodules.UserSession
import org.robolectric.shadows.ShadowDialog
import stubs.backend.PaymentRoutes
import stubs.backend.ProfileRoutes
import stubs.backend.AddProfileRoutes
import com.drarivia.member.view.profile.HourlyRateFragment

/** A family opens a caregiver's profile (ProviderProfileActivity, which nothing else starts) by its Intent, as the server answers it. */
@RunWith(HostRunner::class)
class ProviderProfileTest {
    /**
     * The family sees the caregiver the server answered in the profile view's sections (place, the rate the caregiver
     * saved on their own profile, work history), and the availability link opens the caregiver's availability.
     */
    @Test fun familyOpensTheProfileAndAsksForTheAvailability() {
        // The server comes first, because signInCaregiver and every route lookup below read or
        // write its state.
        val server = startBackend()
        val caregiver = signInCaregiver(server, "Dee")
        // Fields are added to the caregiver's profile after sign-in; the seeker's checks below
        // expect them back as "Dee Park" and "Austin, TX".
        caregiver.profile.addProperty("lastName", "Park")
        caregiver.profile.addProperty("city", "Austin")
        caregiver.profile.addProperty("state", "TX")
        // No screen of the app sends a work history (ProviderProfile only reads it): the server holds one.
        caregiver.profile.add("workHistory", JsonParser.parseString("""[{"careType":"Nanny for ","familyName":"the Lees",
            "formattedTimePeriod":"2019 - 2022"}]"""))
        // The rate is set in the caregiver's own profile editor rather than written to the server,
        // so the path from the editor to the family's view is covered.
        val own = openOwnProfile()
        own.findViewById<View>(com.drarivia.android.careview.R.id.payRatesEditIcon).performClick()
        // Idling the main looper runs the fragment transaction the click started; without it the
        // "hourlyRateFragment" tag is not found yet.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val rate = own.supportFragmentManager.findFragmentByTag("hourlyRateFragment") as HourlyRateFragment
        // After twenty taps on "+", the wait below expects a saved rate of exactly 20, which the
        // family later sees as "$20-$20/hr".
        repeat(20) { click(rate.dialog!!.window!!.decorView, "+") }
        click(rate.dialog!!.window!!.decorView, "Save pay rate")
        // Polls the server's ProfileRoutes state until this caregiver's rate is 20, so the seeker
        // does not sign in before the save request has landed.
        idleUntil { ProfileRoutes.of(server.state()).hourlyRate(caregiver.id) == 20 }
        // Drops the caregiver's cached provider profile from UserSession, so the seeker's session
        // does not start with it.
        UserSession.getInstance().providerProfile = null
        signIn(server, "fay@example.com", "SEEKER")
        try {
            val screen = openChildCareProfile(caregiver.id.toLong())
            // displayName must join the first name given at sign-in with the lastName added above:
            // "Dee" and "Park" give "Dee Park".
            assertEquals("Dee Park", screen.mViewModel.providerProfile!!.displayName)
            // The service label must equal the name of the ServiceType for "CHILDCARE", the
            // service that openChildCareProfile passes to show.
            assertEquals(ServiceType.fromServiceId("CHILDCARE").name,
                screen.findViewById<TextView>(R.id.provider_service_text).text.toString())
            // requireView throws if the fragment in provider_profile_view has no view yet; the
            // profile has already loaded by this point.
            val view = screen.supportFragmentManager.findFragmentById(R.id.provider_profile_view)!!.requireView()
            // The sections fill in after the profile arrives, so the test waits for the
            // availability link, whose text carries the display name.
            idleUntil { texts(view).contains("View Dee Park's availability") }
            // The work-history entry must read "Nanny for the Lees": careType "Nanny for " brings
            // the space before familyName. Passing texts(view).toString() as the message lists
            // every text if the check fails.
            assertTrue(texts(view).toString(), texts(view).containsAll(listOf("Austin, TX", "$20-$20/hr", "Nanny for the Lees", "2019 - 2022")))

            // asRow = false taps the TextView itself, because the link is the text and not a row
            // around it.
            find(view, "View Dee Park's availability", asRow = false)!!.performClick()
            // nextStartedActivity takes the Intent that the tap recorded. Robolectric does not
            // launch that activity, so only the Intent's class and extra are checked.
            val availability = shadowOf(screen).nextStartedActivity
            assertEquals("com.drarivia.scheduling.ui.providerAvailability.ProviderCalendarActivity", availability.component!!.className)
            // The default of 0L makes a missing provider_id extra fail the check instead of
            // matching.
            assertEquals(caregiver.id.toLong(), availability.getLongExtra("provider_id", 0L))
        } finally {
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            server.stop()
        }
    }

    /** A caregiver who added a second kind of care: the header offers both, and the kind picked is fetched and shown. */
    @Test fun familySwitchesToTheCaregiversOtherKindOfCare() {
        val server = startBackend()
        val caregiver = signInCaregiver(server, "Eve")
        // This page definition is what the server answers for the PETCAREXX add-profile flow: one
        // page with a single string hourlyRate field and a footer action labelled "Save". The
        // single CareEditText and the "Save" text looked up below come from it.
        AddProfileRoutes.of(server.state()).profilePages["PETCAREXX"] = JsonParser.parseString("""{"attributePages":[
            {"id":"rate_page","title":"Your rate","attributeSections":[{"id":"s","groups":[{"id":"g","attributes":[
              {"id":"hourlyRate","type":"string","label":"Rate"}]}]}],"attributeFooter":{"id":"f","groups":[{"id":"fg",
              "attributes":[{"id":"save","type":"action","label":"Save","action":"next"}]}]}}]}""").asJsonObject
        // The add-profile screen as the profile's services card starts it (HooplaProviderProfileFragment), for pet care.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // startAddProfile takes a fragment, so an empty Fragment is added to the host with
        // commitNow, which attaches it before the call.
        val card = androidx.fragment.app.Fragment().also { host.supportFragmentManager.beginTransaction().add(it, "profile").commitNow() }
        // The flow is started through the fragment, and the host records the Intent as started for
        // result; it is picked up on the next line.
        com.drarivia.member.navigation.ProfileNavigators().jobNavigator.startAddProfile(card, "PETCAREXX", 1)
        // visible() attaches the window, so the decor view walked below holds the laid-out page.
        val adding = Robolectric.buildActivity(com.drarivia.prematch.ui.AddProfileActivity::class.java,
            shadowOf(host).nextStartedActivityForResult.intent).setup().visible().get()
        // The page loads from the server, so the edit field appears only after idling.
        idleUntil { views(adding.window.decorView).any { it is com.drarivia.patternlib.CareEditText } }
        // single() fails if the page shows anything other than exactly one CareEditText.
        views(adding.window.decorView).filterIsInstance<com.drarivia.patternlib.CareEditText>().single().setText("18")
        views(adding.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Save" }.performClick()
        // The activity finishing is the sign that the save ended the flow.
        idleUntil { adding.isFinishing }
        // The server keeps the added profile per caregiver and service id, with the rate stored as
        // the string "18".
        assertEquals("18", AddProfileRoutes.of(server.state()).addedBy(caregiver.id).getValue("PETCAREXX").get("hourlyRate").asString)
        signIn(server, "hal@example.com", "SEEKER")
        try {
            val screen = openChildCareProfile(caregiver.id.toLong())
            val service = screen.findViewById<TextView>(R.id.provider_service_text)
            // Before any pick, the header shows the child care service that the profile was opened
            // with.
            assertEquals(ServiceType.fromServiceId("CHILDCARE").name, service.text.toString())

            screen.findViewById<android.view.View>(R.id.provider_service_container).performClick()
            // The cast throws if the latest dialog is not the ActionSheet opened by the tap.
            val sheet = ShadowDialog.getLatestDialog() as ActionSheet
            assertTrue(sheet.isShowing)
            val rows = sheet.window!!.decorView
            // find's default asRow = true taps the row that holds the "Pet Care" text, not the
            // text view.
            find(rows, "Pet Care")!!.performClick()
            // The pick makes the screen fetch the pet care profile, so the test waits until the
            // label switches to that service's name.
            idleUntil { service.text.toString() == ServiceType.fromServiceId("PETCAREXX").name }
            // After the switch, the same caregiver is still the one shown.
            assertEquals("Eve", screen.mViewModel.providerProfile!!.firstName)
        } finally {
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            server.stop()
        }
    }

    /**
     * A caregiver saves a weekly schedule in the availability editor their own profile opens, and their CareCheck is made
     * by the CareCheck intro once the server keeps their SSN trace as awaiting it: the family sees the schedule's days
     * and times and the labelled badge.
     */
    @Test fun familySeesTheCaregiversWeeklyScheduleAndCareCheckBadge() {
        val server = startBackend()
        val caregiver = signInCaregiver(server, "Ida")
        // The checks below expect this save to appear to families as Monday with "6:00 AM-12:00
        // PM".
        saveMondayMorningsOnTheOwnProfile()
        // The screening record is written before the CareCheck intro is built, so the intro finds
        // it on the server.
        PaymentRoutes.of(server.state()).screenings[caregiver.id] =
            JsonObject().apply { add("ssnTrace", JsonObject().apply { addProperty("status", "CREATE") }) }
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SafetyNavigator().openCareCheckIntroduction(launcher, false)
        // The intro is built from the Intent that openCareCheckIntroduction recorded on the
        // launcher.
        val intro = Robolectric.buildActivity(CareCheckIntroductionActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // No taps are made: the intro is expected to finish by itself once it has run.
        idleUntil { intro.isFinishing }
        UserSession.getInstance().providerProfile = null
        signIn(server, "jo@example.com", "SEEKER")
        try {
            val screen = openChildCareProfile(caregiver.id.toLong())
            val view = screen.supportFragmentManager.findFragmentById(R.id.provider_profile_view)!!.requireView()
            // The schedule section fills in after the profile loads, so the test waits for the
            // time range before checking the day.
            idleUntil { texts(view).contains("6:00 AM-12:00 PM") }

            assertTrue(texts(view).toString(), texts(view).contains("Mon"))
            val calendar = view.findViewById<WeeklyCalendarView>(R.id.recurring_week_day_view)
            // Only WeekDayView children whose checkbox is checked are collected, and the result
            // must be exactly Monday.
            assertEquals(listOf(WeekDay.MON), calendar.children.filterIsInstance<WeekDayView>()
                .filter { day -> day.findViewById<CheckBox>(IdResources.week_day_checkbox).isChecked }.map { it.day }.toList())
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.bgc_badge).visibility)
            // The badge's only text must be the lead_seeker_bgc string.
            assertEquals(listOf(screen.getString(R.string.lead_seeker_bgc)), texts(view.findViewById(R.id.bgc_badge)))
            // The CareCheck is made during this test, so its shown date is today's date in M/d/yy
            // format.
            assertTrue(texts(view).toString(), texts(view).contains(screen.getString(R.string.care_check_value,
                java.text.SimpleDateFormat("M/d/yy").format(java.util.Date()))))
        } finally {
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            server.stop()
        }
    }

    /** A caregiver the server has no profile of: the app's own error is shown, and closing it closes the screen. */
    @Test fun unknownCaregiverShowsTheErrorAndCloses() {
        val server = startBackend()
        // No caregiver is created, so the server holds no profile for id 9999.
        signIn(server, "gil@example.com", "SEEKER")
        try {
            val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // show is called without a service type, unlike openChildCareProfile.
            ProviderProfileActivity.show(launcher, 9999L)
            val screen = Robolectric.buildActivity(ProviderProfileActivity::class.java, shadowOf(launcher).nextStartedActivity)
                .setup().visible().get()
            // The test waits for loading to end and for a PopoverView fragment to be present; the
            // error is only shown after the failed load.
            idleUntil { !screen.mIsLoading && screen.supportFragmentManager.fragments.any { it is com.drarivia.patternlib.PopoverView } }
            val popover = screen.supportFragmentManager.fragments.filterIsInstance<com.drarivia.patternlib.PopoverView>().first()
            assertEquals(screen.getString(R.string.error_loading_provider), popover.title)
            // The dismiss listener is called directly with the popover, as closing it would.
            popover.dismissListener.onResult(popover)
            assertTrue(screen.isFinishing)
        } finally {
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            server.stop()
        }
    }

    /** Opens the caregiver's child care profile as a screen does, by its Intent, once it is fetched and shown. */
    private fun openChildCareProfile(caregiverId: Long): ProviderProfileActivity {
        // The launcher gives show a context whose shadow records the started Intent, which then
        // builds the real screen.
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ProviderProfileActivity.show(launcher, caregiverId, "CHILDCARE")
        val screen = Robolectric.buildActivity(ProviderProfileActivity::class.java, shadowOf(launcher).nextStartedActivity)
            .setup().visible().get()
        // The test waits for both conditions, so callers read the screen only after the profile is
        // set and no load is running.
        idleUntil { screen.mViewModel.providerProfile != null && !screen.mIsLoading }
        return screen
    }

    /** The row whose text is [text]: its parent, which takes the tap, or without [asRow] the text itself. */
    private fun find(view: android.view.View, text: String, asRow: Boolean = true): android.view.View? = when (view) {
        is TextView -> if (view.text.toString() == text) (if (asRow) view.parent as android.view.View else view) else null
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text, asRow) }
        else -> null
    }

    /**
     * Collects the text of every TextView under view, depth first and in child order, whatever its
     * visibility; other leaf views add nothing. For example, a layout holding "A" and a group with
     * "B" gives ["A", "B"].
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
