/*
 * Walks the Hoopla choice of care against a stub backend started for each test instance. Every
 * screen is built from the intent the previous screen started, so each step checks both that
 * intent and what reached the backend's state. The caregiver test chains the ZIP code, nearby
 * families, vertical, experience pages, bio title and complete profile. The seeker tests share
 * howSoon and seekerPages, which keep the toHowSoon and toPages intents so that results can be fed
 * back with receiveResult. tearDown stops the server and clears the session and enrollment
 * singletons, which every test writes to.
 */
package com.drarivia.enrollment.hoopla

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.base.BaseActivity
import app.member.EnrollmentManager
import app.member.ServiceType
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.openHome
import com.drarivia.dashboard.DashboardFragment
import com.drarivia.android.careview.visibleTexts
import com.drarivia.common.media.hoopla.AddPhotoActivity
import com.drarivia.common.ui.SelectLocationView
import com.drarivia.common.ui.hoopla.ShowLocationView
import com.drarivia.enrollment.ProviderProfileExperienceAttributesActivity
import com.drarivia.enrollment.SeekerEnrollmentAttributesActivity
import com.drarivia.enrollment.enrollmentPages
import com.drarivia.enrollment.showsTitle
import com.drarivia.enrollment.tapText
import app.attribute2.views
import com.drarivia.enrollment.walkPages
import com.drarivia.patternlib.CareEditText
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import g.a.a.w.Session
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.EnrollmentRoutes

/**
 * The Hoopla choice of care. A caregiver's ZIP code and address lead to the families near by, whose Create profile
 * opens the choice of care; the care picked opens the experience pages (the server's, for that care), whose values go
 * back to the server and whose end opens the bio title, kept at the server before the photo step opens; the complete
 * profile then names that care and its Continue ends the sign-up. A seeker picks the care they need, then how soon, then
 * walks the enrollment's pages (for child care, after the kind of child care), whose values reach the server and whose
 * end opens the photo step.
 */
@RunWith(HostRunner::class)
class ChoiceOfCareTest {
    /**
     * A new backend for each test instance; tearDown stops it.
     */
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
        // The enrollment singleton keeps the service type, city and address across screens, so it
        // is reset for the next test.
        EnrollmentManager.singleton().reset()
    }

    /**
     * Stores a member with the given ZIP in the backend's state, in Waltham, MA, with password
     * secret12 and the given inclination.
     */
    private fun member(email: String, inclination: String, zip: String) {
        val profile = JsonObject().apply { addProperty("zip", zip); addProperty("city", "Waltham"); addProperty("state", "MA") }
        server.state().addMember(email, "secret12", profile).memberInclination = inclination
    }

    @Test fun aCaregiverGoesFromTheZipCodeThroughTheCarePickedToTheBioTitleAndTheCompleteProfile() {
        // Two seekers share ZIP 02451 and one is at 10001, so the map is expected to read "2
        // families" further down, not 3.
        member("a@example.com", "SEEKER", "02451")
        member("b@example.com", "SEEKER", "02451")
        member("c@example.com", "SEEKER", "10001")
        val pat = signIn(server, "pat@example.com", "SITTER")
        // Kept so the end of the test can wait for the backend to drop this session once the
        // complete profile's Continue ends the sign-up.
        val token = (SessionState.getInstance() as SessionState).authToken
        val zipScreen = Robolectric.buildActivity(ZipCodeActivity::class.java).setup().get()
        val findFamilies = zipScreen.findViewById<Button>(R.id.next_page)
        assertEquals("Find local families", findFamilies.text.toString())
        val address = zipScreen.findViewById<CareTextInput>(R.id.address)
        // The ZIP is delivered through the location view's listener, as a selection would be. The
        // address field only shows afterwards, hence the idleUntil.
        zipScreen.findViewById<SelectLocationView>(R.id.select_location).getListener()!!.onZipCodeSelected("02451")
        idleUntil { address.isShown }
        // With the address "12" Find local families stays disabled; with "12 Elm Street" it
        // becomes enabled.
        address.setText("12")
        assertFalse(findFamilies.isEnabled)
        address.setText("12 Elm Street")
        assertTrue(findFamilies.isEnabled)
        findFamilies.performClick()
        // Only the address was typed; the city Waltham comes from the member data behind ZIP
        // 02451.
        val enrollment = EnrollmentManager.singleton().enrollment
        assertEquals("Waltham", enrollment.city)
        assertEquals("12 Elm Street", enrollment.address)

        val toNearby = shadowOf(zipScreen).nextStartedActivity
        assertEquals(ProviderSignUpMatchingNearbyActivity::class.java.name, toNearby.component!!.className)
        val nearby = Robolectric.buildActivity(ProviderSignUpMatchingNearbyActivity::class.java, toNearby).setup().get()
        val map = nearby.findViewById<ShowLocationView>(R.id.map)
        assertEquals("02451", map.locationView.text.toString())
        // The count fills in only after the backend answers, so the test waits for the text
        // instead of reading it at once.
        idleUntil { map.countView.text.toString() == "2 families" }
        nearby.findViewById<View>(R.id.buttonCreateProfile).performClick()
        val choice = shadowOf(nearby).nextStartedActivity
        assertEquals(SelectVerticalActivity::class.java.name, choice.component!!.className)

        val vertical = Robolectric.buildActivity(SelectVerticalActivity::class.java, choice).setup().get()
        assertEquals("What type of caregiver are you?", vertical.findViewById<TextView>(R.id.title).text.toString())
        // Registered before the tile click under the key the app uses, spelled SENIRCARE, which
        // the setup path asserted below also carries.
        EnrollmentRoutes.of(server.state()).providerPages["SENIRCARE"] = enrollmentPages()
        vertical.findViewById<View>(R.id.senior_care).performClick()
        val toPages = shadowOf(vertical).nextStartedActivity
        assertEquals(ProviderProfileExperienceAttributesActivity::class.java.name, toPages.component!!.className)
        assertEquals(ServiceType.SENIOR_CARE, enrollment.serviceId)
        // back is held while the caregiver enrolls
        vertical.onBackPressed()
        assertFalse(vertical.isFinishing)

        val pagesScreen = Robolectric.buildActivity(ProviderProfileExperienceAttributesActivity::class.java, toPages).setup().get()
        walkPages(pagesScreen, "Bo")
        // single() fails unless exactly one setup submission reached the backend, so walking the
        // pages must post their values exactly once.
        val sent = EnrollmentRoutes.of(server.state()).setupValues.single()
        assertEquals("Bo", sent.get("first_name").asString)
        assertEquals("enrollment/provider/setup/SENIRCARE", sent.get("path").asString)
        val toBio = shadowOf(pagesScreen).nextStartedActivity
        shadowOf(pagesScreen).clearNextStartedActivities()
        assertEquals(ProviderBioTitleActivity::class.java.name, toBio.component!!.className)

        val bio = Robolectric.buildActivity(ProviderBioTitleActivity::class.java, toBio).setup().get()
        val title = bio.findViewById<EditText>(R.id.bio_title)
        val save = bio.findViewById<Button>(R.id.buttonCreateBio)
        assertFalse(save.isEnabled)
        // With 101 characters the counter reads 101/100 and save stays disabled, so the text is
        // kept rather than cut off at the limit of 100.
        title.setText("x".repeat(101))
        assertEquals("101/100", bio.findViewById<TextView>(R.id.counter).text.toString())
        assertFalse(save.isEnabled)
        title.setText("Patient sitter")
        // "Patient sitter" is 14 characters, which is what the counter shows.
        assertEquals("14/100", bio.findViewById<TextView>(R.id.counter).text.toString())
        save.performClick()
        // Save posts the bio first and opens the photo step only after the backend answers, so the
        // test waits for the started-for-result intent.
        idleUntil { shadowOf(bio).peekNextStartedActivityForResult() != null }
        val photo = shadowOf(bio).nextStartedActivityForResult
        assertEquals(AddPhotoActivity::class.java.name, photo.intent.component!!.className)
        // The photo step is started for a result with the bio screen's own request code.
        assertEquals(ProviderBioTitleActivity.ADD_PHOTO_REQUEST_CODE, photo.requestCode)
        assertEquals("Patient sitter", EnrollmentRoutes.of(server.state()).bios[pat.id]!!.get("title").asString)
        // The session stays in enrolling mode until the complete profile's Continue clears it
        // below.
        assertTrue(Session.singleton().enrolling)

        // the photo step's screen stops at its first commit's TODO(); the complete profile opens as the home's
        // complete-profile action opens it
        val complete = Robolectric.buildActivity(ProviderProfileCompleteActivity::class.java).setup().get()
        // The subtitle names Senior care because the enrollment still holds SENIOR_CARE from the
        // vertical click.
        assertEquals("Your Senior care profile is complete and you’re on your way to finding a job!",
            complete.findViewById<TextView>(R.id.subtitle).text.toString())
        complete.findViewById<Button>(R.id.buttonContinue).performClick()
        // openHome builds the home from the started intent, and the fragment it shows must be the
        // dashboard.
        assertTrue(openHome(shadowOf(complete).nextStartedActivity).shownFragment is DashboardFragment)
        assertTrue(complete.isFinishing)
        // Continue resets the service type to UNKNOWN and ends enrolling. The backend drops the
        // session asynchronously, hence the wait before memberId reads 0.
        assertEquals(ServiceType.UNKNOWN, EnrollmentManager.singleton().enrollment.serviceId)
        assertFalse(Session.singleton().enrolling)
        idleUntil { server.state().session(token) == null }
        assertEquals(0, (SessionState.getInstance() as SessionState).memberId)
    }

    /** What the choice of care and how soon started, for the answers that go back to them. */
    private lateinit var toHowSoon: Intent
    /**
     * Set by seekerPages; the result tests pass it to receiveResult so that how soon treats the
     * pages' answer as the reply to its own request.
     */
    private lateinit var toPages: Intent

    /** A signed-in seeker picks the care of [tile] and answers how soon with [answer]; gives the how-soon screen. */
    private fun howSoon(tile: Int, answer: Int): Pair<SelectVerticalActivity, SeekerHowSoonActivity> {
        // The vertical screen is built only after the seeker signs in, and the tile is expected to
        // start how soon for a result.
        signIn(server, "sam@example.com", "SEEKER")
        val vertical = Robolectric.buildActivity(SelectVerticalActivity::class.java).setup().get()
        vertical.findViewById<View>(tile).performClick()
        val started = shadowOf(vertical).nextStartedActivityForResult
        assertEquals(SeekerHowSoonActivity::class.java.name, started.intent.component!!.className)
        // The request code must match, because the vertical screen later takes how soon's result
        // through this same request.
        assertEquals(vertical.verticalRequestCode, started.requestCode)
        toHowSoon = started.intent
        val howSoon = Robolectric.buildActivity(SeekerHowSoonActivity::class.java, toHowSoon).setup().get()
        howSoon.findViewById<View>(answer).performClick()
        // Both screens are returned because results travel back through each of them in turn.
        return vertical to howSoon
    }

    /** A senior-care seeker's pages, as the server defines them, opened from how soon. */
    private fun seekerPages(pages: JsonObject = enrollmentPages()): Triple<SelectVerticalActivity, SeekerHowSoonActivity, SeekerEnrollmentAttributesActivity> {
        // The pages default to enrollmentPages(), but a test can pass an altered copy, as the
        // backAction test does.
        EnrollmentRoutes.of(server.state()).seekerPages["SENIRCARE"] = pages
        val (vertical, howSoon) = howSoon(R.id.senior_care, R.id.within_a_week)
        // The answer is stored as its display text, "Within a week", in the data model reached
        // through BaseActivity.component.
        assertEquals("Within a week", BaseActivity.component!!.enrollmentDataModel.howSoon)
        toPages = shadowOf(howSoon).nextStartedActivityForResult.intent
        assertEquals(SeekerEnrollmentAttributesActivity::class.java.name, toPages.component!!.className)
        assertEquals("SENIRCARE", toPages.getStringExtra("ServiceId"))
        // The default here is true, so the assert passes only if the extra is present and false.
        // The one-time child-care path below expects true.
        assertFalse(toPages.getBooleanExtra("RequestToBook", true))
        val pagesScreen = Robolectric.buildActivity(SeekerEnrollmentAttributesActivity::class.java, toPages).setup().get()
        showsTitle(pagesScreen, "YOUR NAME")
        return Triple(vertical, howSoon, pagesScreen)
    }

    @Test fun aSeekersPagesAreWalkedAndTheirEndOpensThePhotoStep() {
        val (vertical, howSoon, pagesScreen) = seekerPages()
        walkPages(pagesScreen, "Ana")
        // Finishing the last page sets RESULT_OK, and that result is then handed back up the
        // chain.
        assertEquals(Activity.RESULT_OK, shadowOf(pagesScreen).resultCode)
        val sent = EnrollmentRoutes.of(server.state()).setupValues.single()
        assertEquals("Ana", sent.get("first_name").asString)
        // The values walkPages entered reach the backend in a single submission, as first_name and
        // has_car.
        assertTrue(sent.get("has_car").asBoolean)

        // each screen's answer goes back to the one that opened it
        shadowOf(howSoon).receiveResult(toPages, shadowOf(pagesScreen).resultCode, shadowOf(pagesScreen).resultIntent)
        // How soon finishes on the pages' OK. Its own result, given to the vertical screen, starts
        // the photo step under the vertical screen's addPhotoRequestCode.
        assertTrue(howSoon.isFinishing)
        shadowOf(vertical).receiveResult(toHowSoon, shadowOf(howSoon).resultCode, shadowOf(howSoon).resultIntent)
        val photo = shadowOf(vertical).nextStartedActivityForResult
        assertEquals(AddPhotoActivity::class.java.name, photo.intent.component!!.className)
        assertEquals(vertical.addPhotoRequestCode, photo.requestCode)
    }

    @Test fun nextWithoutTheNameShowsThePagesMessageAndStays() {
        val (_, _, screen) = seekerPages()
        // Next is tapped while the name field is still empty.
        tapText(screen, "Next")
        // The message is read from the dialog's own window, since a dialog's views are not part of
        // the activity's decor view.
        val dialog = screen.supportFragmentManager.findFragmentByTag("Error") as androidx.fragment.app.DialogFragment
        assertTrue("Please enter your first name." in visibleTexts(dialog.dialog!!.window!!.decorView))
        assertTrue("YOUR NAME" in visibleTexts(screen.window.decorView))
        // Nothing was posted, so the empty name is caught before any request to the backend.
        assertTrue(EnrollmentRoutes.of(server.state()).setupValues.isEmpty())
    }

    @Test fun backGoesToThePageBeforeAndFromTheFirstLeavesThePages() {
        val (_, howSoon, screen) = seekerPages()
        // single() also checks that the first page holds exactly one CareEditText.
        views(screen.window.decorView).filterIsInstance<CareEditText>().single().setText("Ana")
        tapText(screen, "Next")
        showsTitle(screen, "DO YOU DRIVE?")
        screen.onBackPressed()
        // Page changes after back run through the main looper, so it is idled before checking
        // which page shows.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("YOUR NAME" in visibleTexts(screen.window.decorView))
        assertFalse(screen.isFinishing)
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        // Back on the first page finishes the pages screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        // how soon stays for another answer
        shadowOf(howSoon).receiveResult(toPages, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Unlike the OK result in the first seeker test, a cancel leaves how soon open.
        assertFalse(howSoon.isFinishing)
    }

    @Test fun backFromAPageGoesToThePageItNames() {
        val pages = enrollmentPages()
        // The second page gets backAction "name_page", and a third page is added that points back
        // to "car_page". Back from the driving page must then land on YOUR NAME, the page its
        // backAction names.
        pages.getAsJsonArray("attributePages")[1].asJsonObject.addProperty("backAction", "name_page")
        pages.getAsJsonArray("attributePages").add(com.google.gson.JsonParser.parseString("""{"id":"last_page","title":"Last","backAction":"car_page"}"""))
        val (_, _, screen) = seekerPages(pages)
        views(screen.window.decorView).filterIsInstance<CareEditText>().single().setText("Ana")
        tapText(screen, "Next")
        showsTitle(screen, "DO YOU DRIVE?")
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("YOUR NAME" in visibleTexts(screen.window.decorView))
    }

    @Test fun childCareAsksTheKindOfChildCareFirstAndOneTimeAsksToBook() {
        EnrollmentRoutes.of(server.state()).seekerPages["CHILDCARE"] = enrollmentPages()
        val (_, howSoon) = howSoon(R.id.child_care, R.id.right_now)
        // For child care, how soon starts the kind-of-child-care screen for a result instead of
        // going straight to the pages.
        val kind = shadowOf(howSoon).nextStartedActivityForResult
        assertEquals(WhatKindOfChildCareActivity::class.java.name, kind.intent.component!!.className)

        val kindScreen = Robolectric.buildActivity(WhatKindOfChildCareActivity::class.java, kind.intent).setup().get()
        kindScreen.findViewById<View>(R.id.one_time).performClick()
        val toPages = shadowOf(kindScreen).nextStartedActivityForResult
        assertEquals(SeekerEnrollmentAttributesActivity::class.java.name, toPages.intent.component!!.className)
        assertEquals("CHILDCARE", toPages.intent.getStringExtra("ServiceId"))
        // Choosing one time sets RequestToBook to true and records the flow CHILDCARE_ONETIME in
        // the session.
        assertTrue(toPages.intent.getBooleanExtra("RequestToBook", false))
        assertEquals("CHILDCARE_ONETIME", Session.singleton().flow)
        val pagesScreen = Robolectric.buildActivity(SeekerEnrollmentAttributesActivity::class.java, toPages.intent).setup().get()
        showsTitle(pagesScreen, "YOUR NAME")
    }
}
