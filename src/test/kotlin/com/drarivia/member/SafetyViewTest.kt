/*
 * Puts a SafetyView as the root view of a bare fragment and feeds it a ProviderProfile built from
 * providerDetailsJson with a verification object added. It then reads the shown texts and button
 * labels. card() sets the session's member type before building, so the same reply is shown once
 * to a seeker and once to a sitter within one test. clear() resets the member type after each
 * test.
 */
package com.drarivia.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.member.SessionState
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.android.careview.visibleTexts
import com.drarivia.member.view.profile.widgets.SafetyView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The safety card of a caregiver's profile reads the reply's verification section: a family sees the CareCheck with its
 * date, a check the caregiver granted access to, one only on file, and the verified contacts; the caregiver sees their
 * own checks as on file, without the family's ask row.
 */
@RunWith(HostRunner::class)
class SafetyViewTest {
    class Host : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = SafetyView(requireContext())
    }

    /**
     * The added text begins with a comma, so it is joined after the fields providerDetailsJson
     * already writes. activeCareCheckTLM "2024-03-05T10:00" is expected to be shown as "Ran on
     * 3/5/2024".
     */
    private val details = providerDetailsJson(more = ""","verification":{"hasActiveCareCheck":true,
        "activeCareCheckTLM":"2024-03-05T10:00","hasActiveMVRBGCOnFile":true,"hasSitterGrantedAccessForMVRBGC":true,
        "hasActivePreferredBGCOnFile":true,"phoneNumberVerified":true,"emailIdVerified":true}""")

    private fun card(memberType: String): SafetyView {
        (SessionState.getInstance() as SessionState).memberType = memberType
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        // commitNow creates the host's view at once, so requireView can read it on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        return (host.requireView() as SafetyView).also {
            it.update(ProviderProfile(JSONObject(details), false), SafetyView.Mode.VIEW)
        }
    }

    @After fun clear() {
        (SessionState.getInstance() as SessionState).memberType = ""
    }

    @Test fun theCardShowsTheChecksAndVerificationsTheReplyGives() {
        val family = card("SEEKER")
        val shown = visibleTexts(family)
        assertTrue(shown.containsAll(listOf("CareCheck verified", "Ran on 3/5/2024", "Access granted", "On file", "Request", "Ask",
            "Verifications", "Phone", "Email")))
        assertEquals("View", family.findViewById<android.widget.TextView>(R.id.mvrCTA).text)
        // The verification object has no Facebook field, so no Facebook row may be shown.
        assertTrue("Facebook" !in shown)

        val own = card("SITTER")
        // For the caregiver's own card, both the criminal and the driving record buttons read
        // "View".
        assertEquals(listOf("View", "View"), listOf(R.id.crcCTA, R.id.mvrCTA).map { own.findViewById<android.widget.TextView>(it).text })
        // The icpContainer row is hidden on the caregiver's own card.
        assertEquals(View.GONE, own.findViewById<View>(R.id.icpContainer).visibility)
    }
}
