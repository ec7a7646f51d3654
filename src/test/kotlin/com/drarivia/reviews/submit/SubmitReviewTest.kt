/*
 * Drives SubmitReviewActivity under Robolectric against a stub backend with a signed-in seeker.
 * The first test opens the form from ReviewDetailsActivity's button and fills it by touch and
 * clicks. It waits for the form to finish, reads the stored review back with a raw ServerRequest
 * for the provider's profile, then follows the thank-you Intent into ReviewProvidersActivity and
 * from there into a second form. The second test builds the form from a bare Intent whose
 * ReviewsData lists two care types, and checks that the care-type picker gates submit. Each screen
 * is built from the Intent its predecessor started.
 */
package com.drarivia.reviews.submit

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackendOn8080
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.ViewsReviewsMicroAttributes
import com.drarivia.safety.signIn
import com.drarivia.reviews.details.ReviewDetailsActivity
import com.drarivia.sdk.caremodules.PageViewType
import com.drarivia.sdk.caremodules.provider.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ReviewsData
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.google.gson.JsonObject
import com.whinc.widget.ratingbar.RatingBar
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import res.ViewIds
import stubs.backend.BackendServer
import com.drarivia.safety.signOut

/**
 * A seeker writes a review from a caregiver's reviews page: stars, how they know the caregiver, would rehire and
 * the text; the server keeps it, the form closes with OK and the thank-you page lists only the caregivers still
 * to review, one of whom opens the form again, filled for them as the server gives their profile.
 */
@RunWith(HostRunner::class)
class SubmitReviewTest {
    private lateinit var server: BackendServer

    /**
     * Signs in sue as a seeker. The first test then signs in kim, and the stored review is
     * credited to that later sign-in, as the displayName check shows.
     */
    @Before fun setUp() {
        server = startBackendOn8080()
        signIn(server, "sue@example.com", "SEEKER")
    }

    /**
     * signOut clears the app session and stops the server.
     */
    @After fun tearDown() = signOut(server)

    private fun caregiver(first: String, last: String) =
        server.state().addMember("$first@example.com".lowercase(), "secret12", JsonObject().apply {
            addProperty("firstName", first); addProperty("lastName", last); addProperty("serviceId", "CHILDCARE")
        }).apply { memberInclination = "SITTER" }

    @Test fun aWrittenReviewIsKeptAndTheCaregiverLeavesTheOnesToReview() {
        // Kim's name and PREMIUM plan set here are what the stored review reports. "Kim P." is the
        // first name, the last initial and a period.
        signIn(server, "kim@example.com", "SEEKER").apply {
            profile.addProperty("firstName", "Kim"); profile.addProperty("lastName", "Park"); subscriptionType = "PREMIUM"
        }
        val ann = caregiver("Ann", "Lee")
        // Bo exists only to show up in the list of caregivers still to review.
        caregiver("Bo", "Kim")
        // Only CHILD_CARE is marked in the ReviewsData, whereas the second test marks two care
        // types.
        val profile = ProviderProfile("Ann Lee", null, ann.id, ServiceType.CHILD_CARE,
            ReviewsData(mutableListOf(), mapOf(ServiceType.CHILD_CARE to true)))
        val details = Robolectric.buildActivity(ReviewDetailsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ReviewDetailsActivity::class.java)
                .putExtra("ProviderProfile", profile).putExtra("ProviderId", ann.id.toLong())).setup().get()
        // Idles the main looper so the details screen's setup work runs before its button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()
        details.findViewById<TextView>(sh.ViewIds.review_details_cta).performClick()

        val opened = shadowOf(details).nextStartedActivity
        // The form is built from exactly the Intent that the details screen's button started.
        val form = Robolectric.buildActivity(SubmitReviewActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Review Ann", form.title)
        val submit = form.findViewById<TextView>(ViewIds.review_submission_cta)
        // Submit is disabled on the empty form and is enabled only after the four answers below.
        assertFalse(submit.isEnabled)

        val stars = form.findViewById<RatingBar>(ViewIds.submit_review_rating_bar)
        val now = SystemClock.uptimeMillis()
        // A single ACTION_UP at x = width - 1 lands on the bar's last star. The second test
        // touches at x = 1 instead.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stars.width - 1f, 1f, 0))
        form.findViewById<TextView>(ViewIds.provider_relation_hired).performClick()
        form.findViewById<ViewsReviewsMicroAttributes>(ViewIds.submit_review_provider_rehire_attr).positiveButton.performClick()
        form.submitReviewEditText.setText("Kind and always on time")
        assertTrue(submit.isEnabled)
        submit.performClick()
        // Submitting posts to the server, so the test waits until the form finishes.
        idleUntil { form.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The server keeps the review as from its reviewer: their type, plan and name.
        var kept: JSONObject? = null
        // Fetches Ann's profile from the server and takes the first entry of
        // data.reviews.reviewsList. With one review posted, that entry is the one just submitted.
        ServerRequest("provider/profile", 1).apply { addStringParam("providerId", ann.id.toString()) }.send(RequestQueue()) { json, _, _, _ ->
            kept = json?.optJSONObject("data")?.optJSONObject("reviews")?.optJSONArray("reviewsList")?.optJSONObject(0)
        }
        idleUntil { kept != null }
        // The reviewer fields come from kim, the member signed in at submit time, not from sue in
        // setUp.
        assertEquals(listOf("SEEKER", "PREMIUM", "Kim P."), listOf("memberType", "memberSubscriptionType", "displayName").map { kept!!.getString(it) })
        val thanks = shadowOf(form).nextStartedActivity
        assertEquals(PageViewType.THANK_YOU_PAGE_VIEW, thanks.getSerializableExtra("PageViewType"))
        assertEquals("Ann", thanks.getStringExtra("ProviderName"))
        // The list screen is built from the thank-you Intent, whose ProviderName is "Ann".
        val others = Robolectric.buildActivity(ReviewProvidersActivity::class.java, thanks).setup().get()
        val list = others.findViewById<RecyclerView>(resources.ViewIds.review_providers_contacts_list)
        // The list loads from the server. The test waits for Bo to appear, then checks that Ann,
        // just reviewed, is left out.
        idleUntil { "Bo K." in visibleTexts(list) }
        assertFalse("Ann L." in visibleTexts(list))


        // Clicks the list's second child, which opens a form for Bo, as the checks below confirm.
        list.getChildAt(1).performClick()
        val next = Robolectric.buildActivity(SubmitReviewActivity::class.java, shadowOf(others).nextStartedActivity).setup().get()
        // The form's title fills in once Bo's details arrive, so the test waits for it.
        idleUntil { next.title == "Review Bo" }
        assertEquals("How would you rate Bo?",
            next.findViewById<TextView>(ViewIds.submit_review_provider_rating_title).text.toString())
    }

    /** A caregiver of two care types: an interview asks which care it was for (no rehire question), and submit waits for one. */
    @Test fun withTwoCareTypesOneMustBePicked() {
        // The map lists PET_CARE before CHILD_CARE, yet the picker shows "Child Care" then "Pet
        // Care", so display order does not follow map order.
        val profile = ProviderProfile("Ann Lee", null, 41, ServiceType.CHILD_CARE,
            ReviewsData(mutableListOf(), mapOf(ServiceType.PET_CARE to true, ServiceType.CHILD_CARE to true)))
        val form = Robolectric.buildActivity(SubmitReviewActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), SubmitReviewActivity::class.java)
                .putExtra("ProviderProfile", profile).putExtra("ProviderId", 41L)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val stars = form.findViewById<RatingBar>(ViewIds.submit_review_rating_bar)
        val now = SystemClock.uptimeMillis()
        // A touch at x = 1 lands on the first star.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Choosing interviewed rather than hired hides the rehire question and asks which care the
        // interview was for.
        form.findViewById<TextView>(ViewIds.provider_relation_interviewed).performClick()

        assertEquals("What kind of care did you interview Ann for?",
            form.findViewById<TextView>(ViewIds.submit_review_provider_vertical_title).text.toString())
        assertEquals(View.GONE, form.findViewById<View>(ViewIds.submit_review_provider_rehire_attr_container).visibility)
        val services = form.findViewById<ViewGroup>(ViewIds.submit_review_service_flow_layout)
        assertEquals(listOf("Child Care", "Pet Care"), visibleTexts(services))
        val submit = form.findViewById<TextView>(ViewIds.review_submission_cta)
        // Stars and relation alone leave submit disabled until a care type is picked.
        assertFalse(submit.isEnabled)
        // Picks "Pet Care", the second item.
        services.getChildAt(1).findViewById<TextView>(ViewIds.provider_service_item).performClick()
        assertTrue(submit.isEnabled)
    }
}
