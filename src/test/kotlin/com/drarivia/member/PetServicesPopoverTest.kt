/*
 * Tests two pet-service pickers against a stub backend. One is PetServicesPopover, opened from the
 * empty services card on a pet caregiver's own profile; the other is PCExperiencePopover, shown
 * over ManageAccount with preset animals and services. The first test saves with nothing picked to
 * get an error dialog, then picks two chips and polls the backend until the services stored for
 * "all" pets match. The second test toggles chips, saves, and reads both the popover's result and
 * the services stored for dogs. findAllText flattens a view tree's texts so the error dialog can
 * be searched.
 */
package com.drarivia.member

import android.os.Looper
import android.view.View
import android.widget.TextView
import care.model.PetServiceType
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.member.ui.downgrade.ManageAccount
import com.drarivia.member.view.profile.PCExperiencePopover
import com.drarivia.member.view.profile.PetServicesPopover
import com.drarivia.safety.signIn
import org.apmem.tools.layouts.FlowLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.ProfileRoutes

/** A pet caregiver edits the services they offer (on their own profile, or with the pets in their experience): an empty choice gets the server's message, a real one is kept by the server. */
@RunWith(HostRunner::class)
class PetServicesPopoverTest {
    /** The session signed in here is left signed out for the test classes that follow. */
    @After fun signOut() {
        (app.member.SessionState.getInstance() as app.member.SessionState).memberType = ""
        (app.member.SessionState.getInstance() as app.member.SessionState).authToken = null
    }

    /**
     * Provider details JSON for the PETCAREXX service with four years, used to build the
     * ProviderProfile handed to PCExperiencePopover.
     */
    private val details = providerDetailsJson("PETCAREXX", years = 4)

    /** A pet caregiver's own profile: the experience card's services set-up opens the pop-over for all their pets. */
    @Test fun anEmptyChoiceGetsTheMessageAndAChoiceIsKept() {
        val server = startBackend()
        val member = signInCaregiver(server, "Ann", "PETCAREXX")
        try {
            val screen = openOwnProfile()
            // The lookup is scoped through the experience view and its no-services card, where the
            // set-up button sits for a caregiver who has no services yet.
            screen.findViewById<View>(R.id.experienceView).findViewById<View>(R.id.noServiceAttributesCard)
                .findViewById<View>(R.id.addAttributesCTA).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val popover = screen.supportFragmentManager.findFragmentByTag("PetServicesPopover") as PetServicesPopover
            val root = popover.requireView()
            assertEquals("Services provided", root.findViewById<TextView>(R.id.attrHeader).text.toString())
            val chips = root.findViewById<FlowLayout>(R.id.attributes)
            // The third chip reading "Pet walking" pins the chip order that the later index-based
            // clicks rely on.
            assertEquals("Pet walking", (chips.getChildAt(2) as TextView).text.toString())

            // Saving with no chip selected is answered by an error dialog added as a child
            // fragment tagged "Error"; the extra idle lets its window build before its texts are
            // read.
            root.findViewById<View>(R.id.attrCTA).performClick()
            idleUntil { popover.childFragmentManager.findFragmentByTag("Error") != null }
            val error = popover.childFragmentManager.findFragmentByTag("Error") as HooplaNotificationDialog
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(error.dialog!!.window!!.decorView.findAllText().contains("Please choose at least one service."))

            // Chips 0 and 1 are expected to be boarding and grooming, which the backend stores for
            // "all" pets in that order.
            chips.getChildAt(0).performClick()
            chips.getChildAt(1).performClick()
            root.findViewById<View>(R.id.attrCTA).performClick()
            idleUntil { ProfileRoutes.of(server.state()).petServices(member.id, "all") == listOf("boarding", "grooming") }
        } finally {
            com.drarivia.sdk.caremodules.UserSession.getInstance().providerProfile = null
            server.stop()
        }
    }

    @Test fun petCareExperienceSavesTheServicesForTheAnimalsPicked() {
        val server = startBackend()
        val member = signIn(server, "bo@example.com", "PROVIDER")
        val profile = ProviderProfile(JSONObject(details), false)
        val host = Robolectric.buildActivity(ManageAccount::class.java).setup().get()
        // The available animals are Dogs and Cats, with Cats preselected; the offered services are
        // boarding and walking, with walking preselected.
        val popover = PCExperiencePopover(profile, 4, listOf("Dogs", "Cats"), mutableListOf("Cats"),
            listOf(PetServiceType.BOARDING, PetServiceType.WALKING), mutableListOf(PetServiceType.WALKING))
        popover.show(host.supportFragmentManager, "ExperiencePopover")
        shadowOf(Looper.getMainLooper()).idle()
        val root = popover.requireView()
        // Tapping the first animal adds Dogs after the preselected Cats, and tapping the first
        // service adds boarding after walking, which gives the orders the assertions expect.
        root.findViewById<FlowLayout>(R.id.animalsAttributes).getChildAt(0).performClick()
        root.findViewById<FlowLayout>(R.id.attributes).getChildAt(0).performClick()
        root.findViewById<View>(R.id.exprCTA).performClick()
        idleUntil { popover.mResultLiveData.value != null }
        val result = popover.mResultLiveData.value!!
        assertEquals(listOf("Cats", "Dogs"), result.selectedAnimals)
        assertEquals(listOf(PetServiceType.WALKING, PetServiceType.BOARDING), result.selectedValues)
        // The backend stores the services under "dog" with lowercase names, walking first.
        assertEquals(listOf("walking", "boarding"), ProfileRoutes.of(server.state()).petServices(member.id, "dog"))
        server.stop()
    }

    /**
     * Any TextView, including subclasses such as buttons, yields its text; a ViewGroup recurses
     * into its children in order; other views add nothing.
     */
    private fun View.findAllText(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAllText() }
        else -> emptyList()
    }
}
