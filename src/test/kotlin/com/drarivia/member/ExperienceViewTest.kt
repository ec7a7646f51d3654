/*
 * Tests ExperienceView, the profile's experience card, in two ways. First it is hosted directly in
 * a fragment of a bare activity, fed a ProviderProfile parsed from JSON and put in edit mode;
 * there its edit icons open the additional-services popover and the hourly-rate dialog. Second, a
 * caregiver whose account is pending opens their own profile through openOwnProfile. In that case
 * the pay-rate edit sends the rate the profile holds straight to the backend. Both tests share one
 * backend and sign-in made at construction, and the @After clears them.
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
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.member.view.profile.HourlyRateFragment
import com.drarivia.member.view.profile.widgets.ExperienceView
import com.drarivia.safety.signIn
import org.apmem.tools.layouts.FlowLayout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.ProfileRoutes
import viewmodel.AdditionalServicesViewModel
import wh.ExperienceEditMode
import wh.ExperienceViewData

/**
 * A child-care provider edits the experience card of their profile: it shows the ages cared for, the services and the
 * pay rates; the services picked go out as the additional-services edit, and the pay rate's edit opens the hourly-rate
 * dialog on the provider's rate.
 */
@RunWith(HostRunner::class)
class ExperienceViewTest {
    /**
     * Builds one JSON list attribute. Each option id is its label lowercased with spaces removed,
     * so "Meal prep" becomes "mealprep", the id the services assertion expects.
     */
    private fun list(id: String, vararg options: Pair<String, Boolean>) = """{"id":"$id","label":"$id","type":"list","value":[""" +
        options.joinToString(",") { (label, set) -> """{"id":"${label.lowercase().replace(" ", "")}","label":"$label","value":"$set"}""" } + "]}"
    /**
     * One year of experience, Toddlers among the ages, and Laundry already a service. The job
     * interests supply the card's "$15/hr" recurring rate and the "2 children" / "$20/hr" one-time
     * rate.
     */
    private val details = providerDetailsJson(years = 1,
        experience = list("service.childCare.ageGroups", "Newborns" to false, "Toddlers" to true),
        more = ""","additionalServices":[${list("service.childCare.additionalServices", "Laundry" to true, "Meal prep" to false)}],
            "jobInterests":[{"interestType":"RECURRING","preferences":{"minRate":15}},
            {"interestType":"ONE_TIME","preferences":{"ratesByNumberOfChildren":[{"numberOfChildren":2,"rate":20}]}}]""")

    /**
     * The card needs a fragment host, since update takes the fragment and the popovers it opens go
     * to the activity's fragment manager.
     */
    class Host : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = ExperienceView(requireContext())
    }

    private val server = startBackend()
    /**
     * Signs in at construction, before the profile below is parsed.
     */
    private val member = signIn(server, "ann@example.com", "SITTER")
    private val profile = ProviderProfile(JSONObject(details), false)
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** The caregiver's card in edit mode, in a fragment of the activity, as the profile screen holds it. */
    private fun card(): ExperienceView {
        (SessionState.getInstance() as SessionState).serviceProfiles = profile
        val host = Host()
        // commitNow creates the view synchronously, so requireView on the next line does not fail.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val card = host.requireView() as ExperienceView
        // The data objects are in VIEW mode while the card itself is given Mode.EDIT, and the test
        // then uses the card's edit icons.
        card.update(host, profile, ExperienceViewData(profile.mExperience, ExperienceEditMode.VIEW),
            AdditionalServicesViewModel(profile.mAdditionalServices, ExperienceEditMode.VIEW), ExperienceView.Mode.EDIT)
        return card
    }

    /**
     * Clears the shared SessionState fields, so the next test class starts signed out.
     */
    @After fun stop() {
        server.stop()
        (app.member.SessionState.getInstance() as app.member.SessionState).memberType = ""
        (app.member.SessionState.getInstance() as app.member.SessionState).authToken = null
    }

    @Test fun theCardShowsTheExperienceSendsPickedServicesAndOpensTheHourlyRate() {
        val card = card()
        val shown = visibleTexts(card)
        // The first visible text is the years line; trim removes its padding.
        assertEquals("1 year of experience", shown.first().trim())
        assertTrue(shown.containsAll(listOf("7 mo - 3 yrs", "Services provided", "Laundry", "$15/hr", "2 children", "$20/hr")))

        card.findViewById<View>(R.id.serviceEditIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val options = activity.supportFragmentManager.findFragmentByTag("AdditionalServicesPopover")!!.requireView()
        val chips = options.findViewById<FlowLayout>(R.id.attributes)
        (0 until chips.childCount).map { chips.getChildAt(it) as TextView }.first { it.text == "Meal prep" }.performClick()
        options.findViewById<View>(R.id.attrCTA).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Laundry was already set, so adding Meal prep yields both ids, in that order.
        assertEquals(listOf("laundry", "mealprep"), (card.servicesLiveData.value as attributes.AttributeMap).attributes["attr-service.childCare.additionalServices"])
        assertTrue(visibleTexts(card).containsAll(listOf("Laundry", "Meal prep")))

        card.findViewById<View>(R.id.payRatesEditIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("hourlyRateFragment") as HourlyRateFragment
        // The dialog opens on the profile's recurring minimum rate of 15.
        assertTrue(visibleTexts(dialog.dialog!!.window!!.decorView).contains("$15/hr"))
    }

    /** Before the account is active the own profile's pay rate edit opens no dialog: the rate the profile holds is sent as it is. */
    @Test fun aCaregiverNotYetActiveSendsTheRateTheProfileHolds() {
        // Sets the server-side profile to a child-care caregiver with a recurring minimum rate of
        // 15.
        member.profile.addProperty("firstName", "Ann")
        member.profile.addProperty("serviceId", "CHILDCARE")
        member.profile.add("jobInterests", com.google.gson.JsonParser.parseString(
            """[{"interestType":"RECURRING","preferences":{"minRate":15}}]"""))
        (SessionState.getInstance() as SessionState).overallStatus = "PENDING"
        // The finally block clears the provider profile that openOwnProfile's account tab stored
        // in UserSession, even when the test fails.
        try {
            val screen = openOwnProfile()
            screen.findViewById<View>(R.id.payRatesEditIcon).performClick()
            // The rate reaches the server without any dialog, which the next line confirms by
            // finding no dialog.
            idleUntil { ProfileRoutes.of(server.state()).hourlyRate(member.id) == 15 }
            assertNull(screen.supportFragmentManager.findFragmentByTag("hourlyRateFragment"))
        } finally {
            com.drarivia.sdk.caremodules.UserSession.getInstance().providerProfile = null
        }
    }
}
