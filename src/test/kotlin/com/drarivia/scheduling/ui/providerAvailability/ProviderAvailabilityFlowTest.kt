/*
 * Opens ProviderAvailabilityActivity for different flows against a stub backend and follows its
 * navigation host from step to step. AvailabilityNavigation holds the current flow for the whole
 * app, so every host opened here is recorded and taken down after the test, and the flow is
 * cleared before the next one starts. Member 52 is set in preferences with its one-time
 * introduction marked done, so the calendar opens without it. Checks read the NavHostFragment's
 * destination id and primary fragment, and the saved bodies from the stub's recorded state;
 * pickers are worked through the BarrelSelectorDialog helper at the end.
 */
package com.drarivia.scheduling.ui.providerAvailability

import app.attribute2.views
import com.drarivia.dashboard.DashboardFragment
import com.drarivia.android.careview.openHome
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.AppComponent
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.WheelView
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.common.sms.popover.SMSOptInPopover
import com.drarivia.scheduling.navigation.AvailabilityNavigation
import com.drarivia.scheduling.utils.AvailabilityFlow
import com.drarivia.scheduling.utils.ViewState
import com.drarivia.sdk.caremodules.calendar.CalendarManager
import com.drarivia.sdk.models.AttributeValueWeeklyCalendarDay
import com.drarivia.sdk.models.WeekDay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.backend.AvailabilityRoutes
import stubs.backend.BackendServer

/**
 * The availability flows' host: opened with no flow it takes the nth-day flow, whose first step is the one-time
 * availability calendar; the calendar's save reaches the backend and the flow goes on to the rates. The flow's last step, the SMS
 * opt-in, opts the caregiver in with the backend, and its popover's OK (or a skip) ends the onboarding at the home.
 * The price-and-distance flow starts on the rates: the rate picked for a number of children and the distance (its
 * mileage) are saved with the backend.
 */
@RunWith(HostRunner::class)
class ProviderAvailabilityFlowTest {
    private lateinit var server: BackendServer
    /**
     * Every controller built by open, kept so tearDown can pause, stop and destroy it.
     */
    private val opened = ArrayList<ActivityController<ProviderAvailabilityActivity>>()

    @Before fun setUp() {
        server = startBackend()
        AppComponent.getPreferences().edit().putInt("session.memberId", 52).putBoolean("oneTimeJobSetUp_52", true).apply()
        CalendarManager.instance = null
    }

    @After fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        server.stop()
        AppComponent.getPreferences().edit().remove("session.memberId").remove("oneTimeJobSetUp_52").apply()
        // Clearing the shared flow lets the next host pick its own flow instead of resuming this
        // test's.
        AvailabilityNavigation.get().flow = null
    }

    @Test fun theNthDayFlowStartsOnTheCalendar() {
        // the calendar offers its save in setup mode, which it reads from the host's intent
        val intent = ProviderAvailabilityActivity.createIntent(ApplicationProvider.getApplicationContext(), 52L, null)
            .putExtra("SCREEN_MODE", "SETUP")
        val screen = open(intent)
        shadowOf(Looper.getMainLooper()).idle()

        // With a null flow in the intent, the host chose the nth-day flow, whose default count is
        // 3.
        assertEquals(AvailabilityFlow.CollectNthDayAvailability.collectNthDay, AvailabilityNavigation.get().flow)
        assertEquals(3, AvailabilityNavigation.get().nthDayDefault)
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.addOneTimeAvailabilityFragment, host.navController.currentDestination!!.id)
        val calendar = host.childFragmentManager.primaryNavigationFragment as OneTimeAvailabilityCalendarFragment
        assertEquals(35, calendar.days.size)

        // Nothing was added, yet the save still writes an events entry for member 52 and the host
        // moves on to the pricing destination.
        screen.findViewById<View>(R.id.save_btn).performClick()
        // Moving on waits for the backend save, so the test polls the destination rather than
        // idling once.
        idleUntil { host.navController.currentDestination!!.id == R.id.pricingFragment }
        assertTrue(AvailabilityRoutes.of(server.state()).availability("52")!!.has("events"))
        assertTrue(host.childFragmentManager.primaryNavigationFragment is PricingFragment)
    }

    @Test fun theLastStepOptsInToTexts() {
        val screen = open(ProviderAvailabilityActivity.createIntent(ApplicationProvider.getApplicationContext(), 52L, null))
        shadowOf(Looper.getMainLooper()).idle()
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // the flow goes on from its price-and-distance step to the opt-in
        assertTrue(AvailabilityNavigation.get().next(ViewState.PriceAndDistanceCollection.priceAndDistanceCollection))
        shadowOf(Looper.getMainLooper()).idle()
        val optIn = host.childFragmentManager.primaryNavigationFragment as ProviderAvailabilitySMSOptInFragment

        optIn.requireView().findViewById<View>(R.id.request_sent_opt_in_cta).performClick()
        // The test polls until the popover is added, and by then the stub already holds smsOptIn
        // as true.
        idleUntil { optIn.childFragmentManager.findFragmentByTag(SMSOptInPopover::class.java.simpleName) != null }
        assertEquals(true, AvailabilityRoutes.of(server.state()).smsOptIn("52")!!.get("smsOptIn").asBoolean)
        val popover = optIn.childFragmentManager.findFragmentByTag(SMSOptInPopover::class.java.simpleName) as SMSOptInPopover
        shadowOf(Looper.getMainLooper()).idle()
        popover.requireView().findViewById<View>(R.id.okCta).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ViewState.SMSOptIn.smsOptIn.completed)
        assertTrue(openHome(shadowOf(screen).nextStartedActivity).shownFragment is DashboardFragment)
        // The completed flag on smsOptIn outlives the activity, so it is reset here for later
        // tests.
        ViewState.SMSOptIn.smsOptIn.completed = false
    }

    @Test fun theRateAndDistancePickedAreSaved() {
        val screen = open(ProviderAvailabilityActivity.createIntent(
            ApplicationProvider.getApplicationContext(), 52L, AvailabilityFlow.PriceAndDistance.priceAndDistance))
        shadowOf(Looper.getMainLooper()).idle()
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val pricing = host.childFragmentManager.primaryNavigationFragment as PricingFragment
        assertEquals("Your rates", screen.title.toString())

        // The first row of the pricing list opens the picker for one child's hourly rate.
        pricing.requireView().findViewById<ViewGroup>(R.id.pricingLayout).getChildAt(0).performClick()
        pick(screen, "Hourly rate for 1 child", 15)
        idleUntil { AvailabilityRoutes.of(server.state()).preferences("52") != null }
        val rate = AvailabilityRoutes.of(server.state()).preferences("52")!!.getAsJsonArray("rates").single().asJsonObject
        // Index 15 on that wheel is the entry saved as an hourly rate of 25.
        assertEquals(1 to 25, rate.get("numberOfChildren").asInt to rate.get("hourlyRate").asInt)

        pricing.requireView().findViewById<View>(R.id.distanceLabel).performClick()
        pick(screen, "How far you travel", 5)
        idleUntil { AvailabilityRoutes.of(server.state()).preferences("52")!!.has("travelDistance") }
        // Index 5 on the distance wheel is saved as a travel distance of 10.
        assertEquals(10, AvailabilityRoutes.of(server.state()).preferences("52")!!.get("travelDistance").asInt)
        assertTrue(pricing.requireView().findViewById<View>(R.id.saveButton).isEnabled)

        // the fewest hours show on their own row, and the distance row keeps the distance
        fun shown(row: Int) = (pricing.requireView().findViewById<NavigationItem>(row).rightView as TextView).text.toString()
        // In this layout the row with id minHoursNav carries the distance text, captured before
        // the hours change.
        val distance = shown(R.id.minHoursNav)
        pricing.requireView().findViewById<View>(R.id.marketRateLabel).performClick()
        pick(screen, "Fewest hours a job", 4)
        // Index 4 on the fewest-hours wheel shows as 5 on the row with id marketRateLabel, while
        // the other row still shows the captured distance.
        assertEquals("5" to distance, shown(R.id.marketRateLabel) to shown(R.id.minHoursNav))
    }

    @Test fun theRecurringScheduleIsSavedAndHandedBack() {
        val screen = open(ProviderAvailabilityActivity.createIntent(
            ApplicationProvider.getApplicationContext(), 52L, AvailabilityFlow.UpdateRecurringAvailability.updateRecurring))
        val schedule = schedulePage(screen)
        // With the update-recurring flow the host starts on the schedule page.
        assertEquals("Recurring job availability", screen.title.toString())
        val submit = schedule.requireView().findViewById<View>(R.id.submit_btn)
        // no day picked: the page's schedule is not valid, so it can't be sent
        assertFalse(submit.isEnabled)

        pickMondayMornings(schedule)
        assertTrue(submit.isEnabled)
        submit.performClick()
        // Submitting finishes the host with RESULT_OK once the schedule is stored, so the test
        // polls until it is finishing.
        idleUntil { screen.isFinishing }

        val saved = AvailabilityRoutes.of(server.state()).availability("52")!!
        val day = saved.getAsJsonArray("schedule").single().asJsonObject
        assertEquals("monday", day.get("id").asString)
        // Picking mornings sends a first range starting at 06:00, and startDate is today's ISO
        // date.
        assertEquals("06:00", day.getAsJsonArray("times")[0].asJsonObject.get("start").asString)
        assertEquals(java.time.LocalDate.now().toString(), saved.get("startDate").asString)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test fun theJobHoursPickedGoWithTheSchedule() {
        val screen = open(ProviderAvailabilityActivity.createIntent(
            ApplicationProvider.getApplicationContext(), 52L, AvailabilityFlow.UpdateRecurringAvailability.updateRecurring))
        val hoursRow = schedulePage(screen).requireView().findViewById<View>(R.id.recurring_job_hours_layout)
        // The job-hours row's action label navigates to the job hours destination.
        hoursRow.findViewById<View>(R.id.actionLabel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.providerJobHoursFragment, host.navController.currentDestination!!.id)
        assertEquals("Job hours", screen.title.toString())

        val hours = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val recurring = hours.findViewById<View>(R.id.recurringHourView)
        // The recurring-hours box is checked before its label opens the list of ranges.
        recurring.findViewById<View>(R.id.checkBox).performClick()
        recurring.findViewById<View>(R.id.actionLabel).performClick()
        // the second of the hour ranges
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1)
        // Saving returns to the schedule page, which then shows the chosen range.
        hours.findViewById<View>(R.id.saveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // back on the schedule, the hours picked are shown and sent with it
        val schedule = schedulePage(screen)
        val shown = schedule.requireView().findViewById<View>(R.id.recurring_job_hours_layout).findViewById<TextView>(R.id.actionLabel)
        assertEquals("10 - 20", shown.text.toString())
        pickMondayMornings(schedule)
        schedule.requireView().findViewById<View>(R.id.submit_btn).performClick()
        idleUntil { AvailabilityRoutes.of(server.state()).availability("52") != null }
        // The chosen range text goes to the backend unchanged, under hoursPerWeek.
        assertEquals("10 - 20", AvailabilityRoutes.of(server.state()).availability("52")!!.get("hoursPerWeek").asString)
    }

    /** The update-recurring flow's page, once its schedule page is built. */
    private fun schedulePage(screen: ProviderAvailabilityActivity): ProviderScheduleFragment {
        // Fails the test if the host is on any destination other than the schedule page.
        shadowOf(Looper.getMainLooper()).idle()
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.providerScheduleFragment, host.navController.currentDestination!!.id)
        return host.childFragmentManager.primaryNavigationFragment as ProviderScheduleFragment
    }

    /** Checks Monday on the weekly calendar and its mornings. */
    private fun pickMondayMornings(schedule: ProviderScheduleFragment) {
        // Exactly one checkbox in the page's views must carry Monday's weekly-calendar day as its
        // tag; single fails otherwise.
        views(schedule.requireView()).filterIsInstance<CheckBox>()
            .single { (it.tag as? AttributeValueWeeklyCalendarDay)?.weekDay == WeekDay.MON }.isChecked = true
        // The mornings view is found by its shared resource id, then the looper is drained so its
        // effect lands before the caller checks the submit button.
        views(schedule.requireView()).single { it.id == app.res.ViewIds.tvMornings }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The host opened on intent; it is taken down after the test, as its flow's navigation is one for the app. */
    private fun open(intent: android.content.Intent): ProviderAvailabilityActivity =
        Robolectric.buildActivity(ProviderAvailabilityActivity::class.java, intent).also { opened.add(it) }.setup().get()

    /** Turns the open picker's barrel to the entry at index and takes it with the done button. */
    private fun pick(screen: Activity, title: String, index: Int) {
        // Drains the looper so the picker dialog opened by the caller's click is shown and can be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val picker = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentByTag("BarrelSelectorDialog") as BarrelSelectorDialog
        // Views are looked up in the dialog window's decor view, not in the fragment's own view;
        // the title check guards against working the wrong picker.
        val view = picker.requireDialog().window!!.decorView
        assertEquals(title, view.findViewById<TextView>(com.drarivia.patternlib.IdResources.title).text.toString())
        val wheel = view.findViewById<WheelView>(com.drarivia.patternlib.IdResources.wheel_view_1)
        // setSeletion moves the wheel, and notifySelection passes that position on to the wheel's
        // listener.
        wheel.setSeletion(index)
        WheelView.notifySelection(wheel)
        // The done button applies the choice, and draining the looper lets its save request and
        // row update run.
        view.findViewById<View>(com.drarivia.patternlib.IdResources.cta).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
