package com.drarivia.member

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.care.core.service.profile.ServiceCategory
import app.core.profile.events.ProfileEvent
import app.core.util.DateUtil
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.member.view.profile.ProviderProfileViewFragment
import com.drarivia.safety.signIn
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import network.CareRequestGroup
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import shared.app.profile.datasource.DataSourceFactory
import shared.app.profile.repository.RepositoryFactory
import shared.app.profile.viewmodel.ProfileViewModel
import shared.app.profile.viewmodel.ViewModelFactory
import shared.platform.common.attributes.AttributePage

/**
 * A family views a caregiver's profile: the provider profile view, added to its screen the way ProviderProfileActivity
 * adds it, shows the caregiver the server answered in its sections, and a tap on a link asks the screen to act.
 */
@RunWith(HostRunner::class)
class ProviderProfileViewTest {
    @Test fun familySeesTheCaregiversSectionsAndAsksForHerAvailability() {
        val server = startBackend()
        val caregiver = server.state().addMember("dee@example.com", "secret12", JsonObject().apply {
            addProperty("firstName", "Dee")
            addProperty("lastName", "Park")
            addProperty("city", "Austin")
            addProperty("state", "TX")
            addProperty("gender", "F")
            addProperty("serviceId", "CHILDCARE")
            add("jobInterests", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("interestType", "RECURRING")
                    addProperty("status", "ACTIVE")
                    add("preferences", JsonObject().apply { addProperty("minRate", 15); addProperty("maxRate", 25) })
                    add("interestDetails", JsonObject().apply { addProperty("min", "10"); addProperty("max", "30"); addProperty("unitType", "PER_WEEK") })
                })
            })
            add("workHistory", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("careType", "Nanny for ")
                    addProperty("familyName", "the Lees")
                    addProperty("formattedTimePeriod", "2019 - 2022")
                })
            })
        })
        caregiver.memberType = "PROVIDER"
        signIn(server, "fay@example.com", "SEEKER")
        try {
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
            val viewModel = ViewModelProvider(host, ViewModelFactory(RepositoryFactory(DataSourceFactory()))).get(ProfileViewModel::class.java)
            viewModel.providerId = caregiver.id.toLong()
            viewModel.serviceCategory = ServiceCategory.fromServiceId("CHILDCARE")
            viewModel.attributePage = AttributePage.parse(JSONObject(DateUtil.readAssetFile("provider_profile_view.json")))
            val fragment = ProviderProfileViewFragment()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            viewModel.attributePage()!!.observe(host) { fragment.bindPage(it) }
            viewModel.fetchProfile(CareRequestGroup("profile"))
            idleUntil { viewModel.providerProfile != null && texts(fragment.requireView()).contains("Dee Park") }

            val shown = texts(fragment.requireView())
            assertTrue(shown.toString(), shown.contains("Austin, TX"))
            assertTrue(shown.toString(), shown.contains("$15-$25/hr"))
            assertTrue(shown.toString(), shown.contains("Nanny for the Lees"))
            assertTrue(shown.toString(), shown.contains("2019 - 2022"))
            assertTrue(shown.toString(), shown.contains("View Dee Park's availability"))

            var asked: ProfileEvent? = null
            viewModel.events.observe(host) { asked = it }
            find(fragment.requireView(), "View Dee Park's availability")!!.performClick()
            assertEquals(ProfileEvent.ViewAvailability, asked)
        } finally {
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            server.stop()
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
