/*
 * Tests the COVID-19 card of a caregiver's profile against a stubbed backend. Each test signs a
 * caregiver in, opens the own profile, opens the card's pop-over and picks an option, and the
 * server's recorded profile changes show that the pick arrived. One test then signs in a family
 * and checks the card for two caregivers; the other recreates the screen with the pop-over open
 * before picking.
 */
package com.drarivia.member

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.member.view.profile.HooplaProviderProfileActivity
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.backend.ProfileRoutes

/**
 * The COVID-19 card of a caregiver's profile: the caregiver adds their status in its pop-over, which the server keeps;
 * a family sees the vaccinated sign (and its note) for that caregiver, and none for one who gave no status.
 */
@RunWith(HostRunner::class)
class Covid19VaccineStatusViewTest {
    private val server = startBackend()

    @After fun tearDown() = signOutCaregiver(server)

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The profile's COVID-19 card, once it has its question, opens its pop-over. */
    private fun openPopover(screen: HooplaProviderProfileActivity): View {
        val card = screen.findViewById<View>(R.id.covid19StatusView)
        // The click waits for the card's question, so it acts on the card in its add state.
        idleUntil { text(card, R.id.attributesHeader) == "Are you vaccinated against COVID-19?" }
        card.findViewById<View>(R.id.addAttributesCTA).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The pop-over is a child of the profile fragment, not of the activity, so it is looked up
        // in that fragment's child manager once the looper has run the commit.
        return profileOf(screen).childFragmentManager.findFragmentByTag("Covid19StatusPopover")!!.requireView()
    }

    @Test fun theCaregiversStatusIsKeptAndAFamilySeesTheSign() {
        val caregiver = signInCaregiver(server, "Ann")
        val screen = openOwnProfile()
        val popover = openPopover(screen)
        val card = screen.findViewById<View>(R.id.covid19StatusView)
        val save = popover.findViewById<View>(R.id.covid19VaccinationStatusCTA)
        // Save stays disabled until one of the selector's options is picked.
        assertFalse(save.isEnabled)
        popover.findViewById<ViewGroup>(R.id.covid19VaccinationStatusSelector).getChildAt(0).performClick()
        assertTrue(save.isEnabled)
        save.performClick()
        // The selector's first option is recorded by the server as "true"; in the other test the
        // second option gives "false".
        idleUntil { ProfileRoutes.of(server.state()).profileChanges(caregiver.id)["attr-sitter.covid.vaccine.status"] == "true" }
        assertEquals("Vaccinated against COVID-19", text(card, R.id.languageLabel))

        signIn(server, "fay@example.com", "SEEKER")
        // A caregiver added with no status shows the family no card at all.
        assertEquals(View.GONE, openProfile(addCaregiver(server, "Bo", "Kim").id, "Bo").findViewById<View>(R.id.covid19StatusView).visibility)
        val seen = openProfile(caregiver.id, "Ann")
        val sign = seen.findViewById<View>(R.id.covid19StatusView)
        idleUntil { sign.findViewById<View>(R.id.viewCovid19VaccinationStatus).visibility == View.VISIBLE }
        assertEquals("Vaccinated against COVID-19 (self-reported)", text(sign, R.id.covidDescription))
        sign.findViewById<View>(R.id.covidInfo).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The info icon's note is also found in the profile fragment's child manager, and its
        // message is checked word for word.
        val note = profileOf(seen).childFragmentManager.findFragmentByTag("ViewCovid19StatusTag") as HooplaNotificationDialog
        assertEquals("The caregiver told us they are vaccinated against COVID-19. We have not checked it.", note.message)
    }

    /** Turned with the pop-over open, the profile comes back without it; the card asks again and the pick is kept. */
    @Test fun turningTheScreenWithThePopoverOpenClosesItAndTheStatusIsStillKept() {
        val caregiver = signInCaregiver(server, "Cy")
        val screen = openOwnProfile()
        openPopover(screen)
        val turned = turn(screen)
        // The pop-over is not restored with the recreated profile, so the card has to be opened
        // again.
        assertNull(profileOf(turned).childFragmentManager.findFragmentByTag("Covid19StatusPopover"))
        val popover = openPopover(turned)
        popover.findViewById<ViewGroup>(R.id.covid19VaccinationStatusSelector).getChildAt(1).performClick()
        popover.findViewById<View>(R.id.covid19VaccinationStatusCTA).performClick()
        idleUntil { ProfileRoutes.of(server.state()).profileChanges(caregiver.id)["attr-sitter.covid.vaccine.status"] == "false" }
    }
}
