package com.drarivia.safety.hoopla.bgc

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.safety.R
import com.drarivia.sdk.caremodules.BackgroundCheckOption
import com.drarivia.sdk.careui.common.ModeClickListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The Hoopla background check introduction names the caregiver who approved the check and goes on to the information step. */
@RunWith(HostRunner::class)
class HooplaBgcIntroductionTest {
    private val details = providerDetailsJson()

    @Test fun theIntroductionLeadsToTheInformationStep() {
        val option = BackgroundCheckOption().apply { type = "ENHANCEDPLUS" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaBgcIntroductionActivity::class.java)
            .putExtra("provider_profile", ProviderProfile(JSONObject(details), false)).putExtra("bgc_option", option)
            .putExtra("isTrustedSeeker", true)
        val intro = Robolectric.buildActivity(HooplaBgcIntroductionActivity::class.java, intent).setup().get()
        assertEquals("Ann B.", intro.findViewById<TextView>(R.id.intro_provider_name).text.toString())
        assertEquals("Ann B. approves your background check request", intro.findViewById<TextView>(R.id.dorravia_item_title2).text.toString())

        intro.findViewById<View>(R.id.dorravia_item_title).performClick()
        val next = shadowOf(intro).nextStartedActivity
        assertEquals("com.drarivia.safety.hoopla.bgc.HooplaBgcInformationActivity", next.component!!.className)
        assertEquals("ENHANCEDPLUS", (next.getSerializableExtra("bgc_option") as BackgroundCheckOption).type)
        assertTrue(next.getBooleanExtra("isTrustedSeeker", false))
    }

    /** The acknowledgement's link opens the end-user certification in the seeker's name; signing it goes on to the plan choice for this caregiver. */
    @Test fun theCertificationIsSignedInTheSeekersNameBeforeThePlanChoice() {
        val session = SessionState.getInstance() as SessionState
        session.firstName = "Sam"; session.lastName = "Ortiz"
        val option = BackgroundCheckOption().apply { type = "ENHANCEDPLUS" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaBgcIntroductionActivity::class.java)
            .putExtra("provider_profile", ProviderProfile(JSONObject(details), false)).putExtra("bgc_option", option)
        val intro = Robolectric.buildActivity(HooplaBgcIntroductionActivity::class.java, intent).setup().get()
        val acknowledgement = intro.findViewById<TextView>(R.id.intro_acknowledgement)
        (acknowledgement.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }.onClick(acknowledgement)
        val toAgreement = shadowOf(intro).nextStartedActivity
        assertEquals(HooplaBgcEndUserAgreementActivity::class.java.name, toAgreement.component!!.className)

        val agreement = Robolectric.buildActivity(HooplaBgcEndUserAgreementActivity::class.java, toAgreement).setup().get()
        assertEquals("End-user certification", agreement.findViewById<TextView>(R.id.dorravia_item_title).text.toString())
        val webView = agreement.findViewById<WebView>(R.id.fcra_container)
        val page = shadowOf(webView).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("I, Sam Ortiz, certify"))
        // The loading overlay that covers the screen goes once the page is shown.
        assertTrue(agreement.supportFragmentManager.findFragmentByTag(ModeClickListener.TAG) != null)
        shadowOf(webView).webViewClient.onPageFinished(webView, "http://www.app.example")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertNull(agreement.supportFragmentManager.findFragmentByTag(ModeClickListener.TAG))
        agreement.findViewById<View>(R.id.fcra_next_link).performClick()
        val next = shadowOf(agreement).nextStartedActivity
        assertEquals("com.drarivia.safety.hoopla.bgc.HooplaBgcSelectPlanActivity", next.component!!.className)
        assertEquals(41L, next.getLongExtra("provider_id", -1L))
        assertEquals("ENHANCEDPLUS", (next.getSerializableExtra("bgc_option") as BackgroundCheckOption).type)
    }

    /** The information step starts with the seeker's name; an empty field is named and holds the step; a full form goes on to the identity questions. */
    @Test fun theInformationStepNeedsEveryFieldButTheMiddleName() {
        val session = SessionState.getInstance() as SessionState
        session.firstName = "Sam"; session.lastName = "Ortiz"
        val option = BackgroundCheckOption().apply { type = "ENHANCEDPLUS" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaBgcIntroductionActivity::class.java)
            .putExtra("provider_profile", ProviderProfile(JSONObject(details), false)).putExtra("bgc_option", option)
        val intro = Robolectric.buildActivity(HooplaBgcIntroductionActivity::class.java, intent).setup().get()
        intro.findViewById<View>(R.id.dorravia_item_title).performClick()
        val info = Robolectric.buildActivity(HooplaBgcInformationActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        fun input(id: Int) = info.findViewById<CareTextInput>(id)
        assertEquals("Sam", input(R.id.first_name_input).text)
        assertEquals("Ortiz", input(R.id.last_name_input).text)

        input(R.id.permanent_address_input).text = "1 Main St, Austin TX 78701"
        input(R.id.consent_input).text = "Sam Ortiz"
        info.findViewById<View>(R.id.view_bgc_info_continue).performClick()
        assertNull(shadowOf(info).nextStartedActivity)
        assertEquals(listOf("Please fill in this field."), visibleTexts(input(R.id.date_of_birth_input)).filter { it.startsWith("Please") })
        assertTrue(visibleTexts(input(R.id.middle_name_input)).none { it.startsWith("Please") })

        input(R.id.date_of_birth_input).text = "01/02/1980"
        assertTrue(visibleTexts(input(R.id.date_of_birth_input)).none { it.startsWith("Please") })
        info.findViewById<View>(R.id.view_bgc_info_continue).performClick()
        val next = shadowOf(info).nextStartedActivity
        assertEquals("com.drarivia.safety.hoopla.bgc.HooplaBgcSeekerKbaQuestionActivity", next.component!!.className)
        assertEquals("ENHANCEDPLUS", (next.getSerializableExtra("bgc_option") as BackgroundCheckOption).type)
    }
}
