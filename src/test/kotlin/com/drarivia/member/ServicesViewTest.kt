/*
 * Puts a ServicesView as the root view of a bare fragment and feeds it a ProviderProfile whose
 * additionalProfiles is replaced by the given service ids. openPopover taps the spinner and
 * returns the view, the activity and the shown ServicesPopover. The tests then read the pop-over's
 * VerticalSelectionView items, pick one, and check the spinner text and the view's result. The
 * auth token is cleared before and after each test, so a visitor's list is the default; one test
 * sets a token to get a member's list.
 */
package com.drarivia.member

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.member.SessionState
import app.ui.SelectionState
import app.ui.VerticalSelectionView
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.member.view.profile.widgets.ServicesView
import com.drarivia.sdk.caremodules.provider.ServiceType
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The services card of a caregiver's profile: it shows the profile's service, and its drop-down offers the other
 * services, those the caregiver holds as they are and the others to add; a pick is shown and handed on as its type.
 */
@RunWith(HostRunner::class)
class ServicesViewTest {
    /**
     * Giving the fragment a ServicesView as its whole view lets requireView be cast straight to
     * ServicesView.
     */
    class Host : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            ServicesView(requireContext())
    }

    /**
     * The header and spinner are checked before the tap, so each test also confirms the starting
     * state.
     */
    private fun openPopover(services: List<String>): Triple<ServicesView, FragmentActivity, ServicesView.ServicesPopover> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // additionalProfiles is overwritten with the given ids, which are the services the
        // caregiver holds.
        val details = JSONObject(providerDetailsJson(more = "")).put("additionalProfiles", JSONArray(services))
        val view = host.requireView() as ServicesView
        view.update(host, ProviderProfile(details, false), ServicesView.Mode.VIEW)
        assertEquals("Services", view.findViewById<TextView>(R.id.servicesHeader).text)
        // Before any pick, the spinner shows the profile's own service from providerDetailsJson.
        assertEquals("Child Care", view.findViewById<TextView>(R.id.servicesSpinner).text)
        // The main looper runs two seconds of posted work before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.findViewById<TextView>(R.id.servicesSpinner).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if no ServicesPopover was added under that tag.
        val popover = activity.supportFragmentManager.findFragmentByTag("ServicesPopover") as ServicesView.ServicesPopover
        return Triple(view, activity, popover)
    }

    private fun items(popover: ServicesView.ServicesPopover): List<VerticalSelectionView> {
        val container = popover.requireView().findViewById<ViewGroup>(R.id.container)
        // Every child of the container must be a VerticalSelectionView, or the cast throws.
        return (0 until container.childCount).map { container.getChildAt(it) as VerticalSelectionView }
    }

    /** A visitor at the start (an earlier test may leave a member signed in), and after. */
    @Before @After fun signOut() {
        (SessionState.getInstance() as SessionState).authToken = null
    }

    @Test fun theDropDownOffersTheOtherServicesAndAPickIsShownAndHandedOn() {
        val (view, activity, popover) = openPopover(listOf("PETCAREXX"))
        val items = items(popover)
        // With one held service, a visitor gets 6 items. The held pet care service comes first as
        // NORMAL, and the next item is ADD_NEW.
        assertEquals(6, items.size)
        assertEquals(listOf(SelectionState.NORMAL, SelectionState.ADD_NEW), items.take(2).map { it.state })
        // The held id PETCAREXX is listed as the PET_CARE item.
        assertEquals(app.member.ServiceType.PET_CARE, items[0].serviceId)
        assertEquals("Add another service to your profile",
            popover.requireView().findViewById<TextView>(R.id.description).text)

        items[0].performClick()
        // One second of looper time lets the pick finish and the pop-over be removed before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Pet Care", view.findViewById<TextView>(R.id.servicesSpinner).text)
        // The pick is handed on as the view's result, PET_CARE.
        assertEquals(ServiceType.PET_CARE, view.result().value)
        assertNull(activity.supportFragmentManager.findFragmentByTag("ServicesPopover"))
    }

    @Test fun aSignedInMemberIsOfferedOnlyTheProfilesOtherServices() {
        (SessionState.getInstance() as SessionState).authToken = "member-token"
        val (_, _, popover) = openPopover(listOf("PETCAREXX", "SENIRCARE"))
        // The items follow the order of the held ids: PETCAREXX gives PET_CARE and SENIRCARE gives
        // SENIOR_CARE.
        assertEquals(listOf(app.member.ServiceType.PET_CARE, app.member.ServiceType.SENIOR_CARE),
            items(popover).map { it.serviceId })
        // A member's description names the caregiver, instead of the visitor's offer to add a
        // service.
        assertEquals("Other services Ann B. offers", popover.requireView().findViewById<TextView>(R.id.description).text)
    }
}
