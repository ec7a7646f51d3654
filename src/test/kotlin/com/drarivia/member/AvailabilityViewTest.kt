package com.drarivia.member

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.attribute2.views
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.member.view.profile.HooplaProviderProfileActivity
import com.drarivia.safety.signIn
import com.drarivia.scheduling.navigation.AvailabilityNavigation
import com.drarivia.scheduling.ui.providerAvailability.ProviderAvailabilityActivity
import com.drarivia.sdk.models.AttributeValueWeeklyCalendarDay
import com.drarivia.sdk.models.WeekDay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The signed-in caregiver's own profile, on which the availability card's Add (a caregiver with no weekly availability)
 * opens the availability editor, where Monday mornings are picked and saved; the editor's result is handed back.
 */
internal fun saveMondayMorningsOnTheOwnProfile(): HooplaProviderProfileActivity {
    val screen = openOwnProfile()
    val card = screen.findViewById<View>(R.id.availabilityView)
    assertEquals("Add your weekly availability so families know when you can work",
        card.findViewById<View>(R.id.noRecurringAvailabilityCard).findViewById<TextView>(R.id.availabilityHeader).text.toString())
    card.findViewById<View>(R.id.addAvailabilityCTA).performClick()
    val started = shadowOf(screen).nextStartedActivityForResult
    val controller = Robolectric.buildActivity(ProviderAvailabilityActivity::class.java, started.intent).setup()
    val editor = controller.get()
    shadowOf(Looper.getMainLooper()).idle()
    val host = editor.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val schedule = host.childFragmentManager.primaryNavigationFragment!!.requireView()
    views(schedule).filterIsInstance<CheckBox>().single { (it.tag as? AttributeValueWeeklyCalendarDay)?.weekDay == WeekDay.MON }.isChecked = true
    views(schedule).single { it.id == app.res.ViewIds.tvMornings }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    schedule.findViewById<View>(R.id.submit_btn).performClick()
    idleUntil { editor.isFinishing }
    // The editor is taken down and the flow it kept for the app (AvailabilityNavigation) cleared, so a later editor starts anew.
    controller.pause().stop().destroy()
    AvailabilityNavigation.get().flow = null
    shadowOf(screen).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
    return screen
}

/**
 * The availability card of a caregiver's profile: without a weekly availability, nothing for a family and, for the
 * caregiver, the card that opens the availability editor, whose saved schedule the profile then shows day by day.
 */
@RunWith(HostRunner::class)
class AvailabilityViewTest {
    private val server = startBackend()

    @After fun tearDown() = signOutCaregiver(server)

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The card's weekly rows, each as its day (where shown) and its times. */
    private fun days(card: View): List<String> {
        val rows = card.findViewById<ViewGroup>(R.id.recurringTimesContainer)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.map {
            val day = it.findViewById<View>(R.id.recurringTimeDay)
            (if (day.visibility == View.VISIBLE) text(it, R.id.recurringTimeDay) else "") + " " + text(it, R.id.recurringTime)
        }
    }

    @Test fun theWeeklyAvailabilitySavedInTheEditorIsShownDayByDay() {
        val ida = signInCaregiver(server, "Ida")
        val screen = saveMondayMorningsOnTheOwnProfile()
        idleUntil { days(screen.findViewById(R.id.availabilityView)) == listOf("Monday 6:00 AM - 12:00 PM") }

        signIn(server, "jo@example.com", "SEEKER")
        val family = openProfile(ida.id, "Ida").findViewById<View>(R.id.availabilityView)
        idleUntil { days(family) == listOf("Monday 6:00 AM - 12:00 PM") }
        assertEquals(View.GONE, family.findViewById<View>(R.id.recurringEditIcon).visibility)
    }

    @Test fun withoutAvailabilityAFamilySeesNoCard() {
        val bo = addCaregiver(server, "Bo", "Kim")
        signIn(server, "jo@example.com", "SEEKER")
        val screen = openProfile(bo.id, "Bo")
        assertEquals(View.GONE, screen.findViewById<View>(R.id.availabilityView).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.dividerAvailability).visibility)
    }
}
