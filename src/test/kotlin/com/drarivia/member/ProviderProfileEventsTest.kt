/*
 * Tests what ProviderProfileActivity does for its profile taps: the Care Check info page,
 * favoriting a similar caregiver, the review form, the badges popup link and the background-check
 * purchase. Each test adds caregivers straight into the stub backend, opens the profile through a
 * launcher activity and waits for it to load. Assertions read the next started activity from the
 * Robolectric shadow, or poll the backend's favorites. setUp signs in a seeker; tearDown clears
 * the session's member type, token and subscription type, which the purchase test changes, and
 * then stops the server.
 */
package com.drarivia.member

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.profile.R
import app.core.profile.events.ProfileEvent
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.member.view.profile.CareCheckInformationActivity
import com.drarivia.member.view.profile.ProviderProfileActivity
import com.drarivia.payments.ui.upgrade.SeekerSelectPlan
import com.drarivia.reviews.submit.SubmitReviewActivity
import com.drarivia.safety.hoopla.bgc.HooplaBgcSelectPlanActivity
import com.drarivia.safety.signIn
import com.drarivia.sdk.careui.views.WebViewActivity
import com.drarivia.sdk.models.SimilarCaregiver
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.BackendState
import stubs.backend.ProfileRoutes

/** The taps of a caregiver's profile (ProviderProfileActivity) that ProfileEventObserver takes. */
@RunWith(HostRunner::class)
class ProviderProfileEventsTest {
    private lateinit var server: BackendServer
    private lateinit var family: BackendState.Member

    @Before fun setUp() {
        server = startBackend()
        family = signIn(server, "fay@example.com", "SEEKER")
    }

    @After fun tearDown() {
        val session = SessionState.getInstance() as SessionState
        session.memberType = ""
        session.authToken = null
        session.subscriptionType = null
        server.stop()
    }

    /** The screenings' "About screenings" opens the Care Check page for the caregiver; done tells the profile. */
    @Test fun aboutScreeningsOpensTheCareCheckPage() {
        // footer_info is the "About screenings" link; open has already waited for it to exist.
        val screen = open(caregiver("Dee"))
        screen.findViewById<View>(R.id.footer_info).performClick()
        // The page is started for a result, so its request code is checked against the activity's
        // SHOW_CARE_CHECK_INFO.
        val intent = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CareCheckInformationActivity::class.java.name, intent.intent.component!!.className)
        assertEquals(screen.SHOW_CARE_CHECK_INFO, intent.requestCode)
        val page = Robolectric.buildActivity(CareCheckInformationActivity::class.java, intent.intent).setup().get()
        assertEquals("Dee's CareCheck", page.findViewById<TextView>(R.id.care_check_information_name).text.toString())
        // The heading uses the first name in the possessive, and a caregiver with no Care Check on
        // file shows "Not on file".
        assertEquals("Not on file", page.findViewById<TextView>(R.id.care_check_information_status).text.toString())
        // Done finishes the page with RESULT_OK, which is the result the profile receives for that
        // request code.
        page.findViewById<View>(R.id.care_check_information_done).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    /** Favoriting a caregiver of "caregivers like" marks them on the server, and a second tap unmarks them. */
    @Test fun favoritingASimilarCaregiverReachesTheServer() {
        val other = caregiver("Eve")
        val screen = open(caregiver("Dee"))
        // The SimilarCaregiver is built by hand with the other caregiver's id and favorite set to
        // false, so the first toggle adds a favorite.
        val similar = SimilarCaregiver(other.id.toLong(), null, other.id, "Eve Park", 0.0, 0, false, null, 0, 0, 0, null)
        screen.mViewModel.events.value = ProfileEvent.ToggleFavorite(similar)
        val routes = ProfileRoutes.of(server.state())
        idleUntil { routes.favorites(family.id).isNotEmpty() }
        // The backend keeps the favorite ids as strings, under the family's id.
        assertEquals(listOf(other.id.toString()), routes.favorites(family.id))
        // Setting favorite to true on the same object makes the next toggle remove it, which the
        // wait below confirms with an empty list.
        similar.favorite = true
        screen.mViewModel.events.value = ProfileEvent.ToggleFavorite(similar)
        idleUntil { routes.favorites(family.id).isEmpty() }
    }

    /** With no reviews yet, "Write your review" opens the review form for the caregiver. */
    @Test fun writeAReviewOpensTheReviewForm() {
        val dee = caregiver("Dee")
        val screen = open(dee)
        // A caregiver with no reviews shows no_reviews_cta with this text.
        val cta = screen.findViewById<TextView>(R.id.no_reviews_cta)
        assertEquals("Write your review", cta.text.toString())
        cta.performClick()
        val form = shadowOf(screen).nextStartedActivityForResult
        assertEquals(SubmitReviewActivity::class.java.name, form.intent.component!!.className)
        // The form is started for a result and carries the caregiver's id as a Long "ProviderId"
        // extra.
        assertEquals(dee.id.toLong(), form.intent.getLongExtra("ProviderId", 0L))
    }

    /** A premium caregiver's badges open their popup, whose link opens the background checks' limitations page. */
    @Test fun theBadgesPopupLinksToTheBackgroundCheckLimitations() {
        // The caregiver's subscriptionType is set to "premium" before the profile opens, so the
        // loaded profile includes the badges that open the popup.
        val screen = open(caregiver("Dee").apply { subscriptionType = "premium" })
        screen.findViewById<View>(R.id.care_badges_container).performClick()
        // The badges popup is the latest dialog; its link starts WebViewActivity with the bgc URL
        // string and the title's resource id.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.learn_bgc_limitations).performClick()
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(screen.getString(R.string.bgc_hyperlink), page.getStringExtra("HtmlUrl"))
        // ActivityTitle carries the resource id itself, not the resolved string.
        assertEquals(R.string.bgc_title, page.getIntExtra("ActivityTitle", 0))
    }

    /** A check's "Purchase": a family on the basic plan gets the upgrade, headed by the caregiver; once paying, the check's plans for them. */
    @Test fun purchasingABackgroundCheckOpensItsPlans() {
        val dee = caregiver("Dee")
        val screen = open(dee)
        val purchase = screen.findViewById<TextView>(R.id.request_mvrc)
        assertEquals("Purchase", purchase.text.toString())
        // A family on the basic plan that taps Purchase gets SeekerSelectPlan, headed with the
        // caregiver's first name.
        purchase.performClick()
        val upgrade = shadowOf(screen).nextStartedActivity
        assertEquals(SeekerSelectPlan::class.java.name, upgrade.component!!.className)
        assertEquals("Dee", upgrade.getStringExtra("firstName"))
        // Both the backend member and the app session are switched to PREMIUM, so the second tap
        // sees a paying family; tearDown resets the session's subscription.
        family.subscriptionType = "PREMIUM"
        (SessionState.getInstance() as SessionState).subscriptionType = "PREMIUM"
        purchase.performClick()
        val plans = shadowOf(screen).nextStartedActivity
        // For a paying family, Purchase opens HooplaBgcSelectPlanActivity for this caregiver's id.
        assertEquals(HooplaBgcSelectPlanActivity::class.java.name, plans.component!!.className)
        assertEquals(dee.id.toLong(), plans.getLongExtra("provider_id", 0L))
    }

    private fun caregiver(first: String): BackendState.Member {
        // The login is built from the first name, so two caregivers with different first names get
        // separate logins.
        val caregiver = server.state().addMember("${first.lowercase()}@example.com", "secret12", JsonObject().apply {
            addProperty("firstName", first)
            addProperty("lastName", "Park")
            addProperty("serviceId", "CHILDCARE")
        })
        caregiver.memberType = "PROVIDER"
        return caregiver
    }

    private fun open(caregiver: BackendState.Member): ProviderProfileActivity {
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ProviderProfileActivity.show(launcher, caregiver.id.toLong(), "CHILDCARE")
        val screen = Robolectric.buildActivity(ProviderProfileActivity::class.java, shadowOf(launcher).nextStartedActivity)
            .setup().visible().get()
        // Besides the finished load, the wait also needs footer_info to be in the hierarchy,
        // because one test taps it right after opening.
        idleUntil { screen.mViewModel.providerProfile != null && !screen.mIsLoading && screen.findViewById<View>(R.id.footer_info) != null }
        return screen
    }
}
