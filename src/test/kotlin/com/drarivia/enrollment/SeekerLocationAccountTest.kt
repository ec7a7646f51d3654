/*
 * Walks the seeker's classic enrollment under Robolectric, with a stub backend and a shadow
 * Geocoder. locationScreen grants location, sets a last-known location and stores the postal code
 * in the companion for the shadow to return. accountStep, passwordScreen and whenStep each build
 * on the previous helper, so a test that starts at the when step has passed every earlier screen.
 * Results are passed back by hand through receiveResult in the order the screens opened one
 * another. tearDown clears the session and the Session singleton's flow and enrolling flag, which
 * outlive the activities.
 */
package com.drarivia.enrollment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.base.BaseActivity
import app.embedded.ui.OnboardingStep
import app.member.ServiceType
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.openHome
import com.drarivia.dashboard.DashboardFragment
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.backend.BackendServer
import stubs.backend.EnrollmentRoutes
import java.util.Locale

/**
 * The classic seeker's steps: the device's location gives the ZIP code, which the server must know before Next opens
 * the account step; the account step's name and e-mail open the password step, whose Create account makes the seeker's
 * account at the server with the ZIP code and opens the welcome, whose "Let's go" goes on into the app. The new seeker
 * then picks when care is needed, then (for child care) the kind of child care, and walks the enrollment's pages, at
 * whose end the upgrade information opens, whose Continue opens the home; leaving the pages keeps the step.
 */
@RunWith(HostRunner::class)
@Config(shadows = [SeekerLocationAccountTest.DeviceGeocoder::class])
class SeekerLocationAccountTest {
    /**
     * A new stub backend for each test, because JUnit builds a fresh instance per test method.
     */
    private val server = startBackend()

    /** The device's geocoder: the postal code of wherever the device is. */
    @Implements(Geocoder::class)
    class DeviceGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.US).apply { postalCode = devicePostalCode })
    }

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
        Session.singleton().setFlow("")
        Session.singleton().enrolling = false
    }

    /** The device's ZIP code, known to the server, opens the account step. */
    private fun accountStep(): CreateAccountActivity {
        // The server knows 02451 only because locationScreen stores a member with that ZIP.
        val screen = locationScreen(server, "02451")
        val next = screen.findViewById<View>(R.id.next)
        // Next stays off until a ZIP code the server knows has been filled in.
        assertFalse(next.isEnabled)
        // The location button goes through the shadow geocoder and the server's ZIP check, so the
        // looper runs until Next turns on.
        screen.findViewById<View>(R.id.uselocation).performClick()
        idleUntil { next.isEnabled }
        // The ZIP code fills five single-digit boxes, joined here in order.
        assertEquals("02451", (1..5).joinToString("") { screen.findViewById<EditText>(digit(it)).text })
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.zipchecked).visibility)
        next.performClick()
        val account = shadowOf(screen).nextStartedActivity
        assertEquals(CreateAccountActivity::class.java.name, account.component!!.className)
        return Robolectric.buildActivity(CreateAccountActivity::class.java, account).setup().get()
    }

    @Test fun aZipCodeTheServerDoesNotKnowShowsTheError() {
        // The server knows only 02451, so 99999 shows the ZIP error and Next stays off.
        val screen = locationScreen(server, "99999")
        screen.findViewById<View>(R.id.uselocation).performClick()
        val error = screen.findViewById<View>(R.id.zipcode_error)
        idleUntil { error.visibility == View.VISIBLE }
        assertFalse(screen.findViewById<View>(R.id.next).isEnabled)
    }

    /**
     * Maps digit positions 1 to 5 to the box ids; any n outside 1 to 5 throws.
     */
    private fun digit(n: Int) = intArrayOf(R.id.one, R.id.two, R.id.three, R.id.four, R.id.five)[n - 1]

    /** The account step the location step opened with the device's ZIP code, filled in, opens the password step. */
    private fun passwordScreen(email: String): CreatePasswordActivity {
        // The shared enrollment model, where the account step records the "how did you hear about
        // us" answer.
        val model = BaseActivity.component!!.enrollmentDataModel
        val account = accountStep()
        val next = account.findViewById<View>(R.id.next)
        account.findViewById<EditText>(R.id.first_name).setText("Ada")
        account.findViewById<EditText>(R.id.last_name).setText("Byron")
        // First and last name alone keep Next off; the e-mail turns it on.
        assertFalse(next.isEnabled)
        account.findViewById<EditText>(R.id.email).setText(email)
        assertTrue(next.isEnabled)
        account.findViewById<View>(R.id.hdyhau).performClick()
        // The hdyhau row opens a dialog tagged CustomCareDialog. Its second child option is
        // expected to read "Friend or family".
        val options = (account.supportFragmentManager.findFragmentByTag("CustomCareDialog") as DialogFragment).requireView() as ViewGroup
        options.getChildAt(1).performClick()
        assertEquals("Friend or family", account.findViewById<TextView>(R.id.hdyhau).text.toString())
        assertEquals("Friend or family", model.hearAboutUs)

        next.performClick()
        val password = shadowOf(account).nextStartedActivity
        assertEquals(CreatePasswordActivity::class.java.name, password.component!!.className)
        return Robolectric.buildActivity(CreatePasswordActivity::class.java, password).setup().get()
    }

    @Test fun theDevicesZipCodeAndTheAccountStepsMakeTheSeekersAccountAndTheWelcomeGoesOn() {
        val screen = passwordScreen("ada@example.com")
        screen.findViewById<EditText>(R.id.password).setText("secret12")
        screen.findViewById<View>(R.id.create_account).performClick()
        var welcome: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first one found is kept and
        // later polls do not replace it with null.
        idleUntil { welcome = welcome ?: shadowOf(screen).nextStartedActivity; welcome != null }
        assertEquals(MemberWelcomeActivity::class.java.name, welcome!!.component!!.className)
        val member = server.state().findMember("ada@example.com")!!
        assertEquals("SEEKER", member.memberInclination)
        assertEquals("Ada", member.profile.get("firstName").asString)
        // The ZIP code from the location step travels all the way to the new account at the
        // server.
        assertEquals("02451", member.profile.get("zip").asString)
        assertEquals("Friend or family", member.profile.get("howDidYouHearAboutUs").asString)

        // the new account is a lite one (memberType LITE), for which the welcome keeps its heading
        val welcomeScreen = Robolectric.buildActivity(MemberWelcomeActivity::class.java, welcome).setup().get()
        assertEquals(welcomeScreen.getString(R.string.activityTitle_accountCreated), welcomeScreen.findViewById<TextView>(R.id.user_msg).text.toString())
        val indicator = welcomeScreen.findViewById<ProgressBar>(R.id.welcome_flow_position_indicator)
        // The progress bar is full on the welcome.
        assertEquals(indicator.max, indicator.progress)
        welcomeScreen.findViewById<View>(R.id.let_us_go).performClick()
        val next = shadowOf(welcomeScreen).nextStartedActivity
        assertEquals(WebEmbeddedActivity::class.java.name, next.component!!.className)
        // "Let's go" opens the embedded web flow in the AUTHENTICATED state and finishes the
        // welcome.
        assertEquals(OnboardingStep.AUTHENTICATED, next.getSerializableExtra("state"))
        assertTrue(welcomeScreen.isFinishing)
    }

    @Test fun anEmailAlreadyRegisteredShowsTheServersMessage() {
        // A member stored with this e-mail makes the server reject account creation.
        server.state().addMember("taken@example.com", "secret12", JsonObject())
        val screen = passwordScreen("taken@example.com")
        screen.findViewById<EditText>(R.id.password).setText("secret12")
        screen.findViewById<View>(R.id.create_account).performClick()
        val error = screen.findViewById<TextView>(R.id.password_error)
        // The server's message arrives in the background, so the looper runs until the error text
        // is filled in.
        idleUntil { error.text.isNotEmpty() }
        assertEquals("This email address is already registered.", error.text.toString())
        // Nothing is started, so the seeker stays on the password step.
        assertEquals(null, shadowOf(screen as Activity).nextStartedActivity)
    }

    /** The new seeker, whose account the password step made, on the when step of [service], the server's pages at hand. */
    private fun whenStep(service: ServiceType): WhenDoYouNeedCareActivity {
        // The server's pages for this service are stored before the account is made.
        EnrollmentRoutes.of(server.state()).seekerPages[service.value] = enrollmentPages()
        val password = passwordScreen("ada@example.com")
        password.findViewById<EditText>(R.id.password).setText("secret12")
        password.findViewById<View>(R.id.create_account).performClick()
        idleUntil { shadowOf(password).peekNextStartedActivity() != null }
        // Drops the welcome intent, because these tests go straight to the when step instead.
        shadowOf(password).clearNextStartedActivities()
        // Making the account leaves Session in its enrolling state, which the later tests watch
        // end.
        assertTrue(Session.singleton().enrolling)
        return Robolectric.buildActivity(WhenDoYouNeedCareActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), WhenDoYouNeedCareActivity::class.java).putExtra("serviceId", service)).setup().get()
    }

    private fun click(activity: Activity, label: String) {
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT)
        // Finds the view by its visible text; single fails if no view or more than one view
        // carries the label.
        found.single().performClick()
    }

    @Test fun childCareAsksTheKindThenThePagesAndEndsOnTheUpgradeInformation() {
        val whenScreen = whenStep(ServiceType.CHILD_CARE)
        click(whenScreen, "Right now")
        // The chosen timing is stored on the shared enrollment model as careType.
        assertEquals("Right now", BaseActivity.component!!.enrollmentDataModel.careType)
        val kind = shadowOf(whenScreen).nextStartedActivityForResult
        assertEquals(WhatKindOfCareActivity::class.java.name, kind.intent.component!!.className)
        // For child care, the when step starts the kind step for result under its
        // careTypeRequestCode.
        assertEquals(whenScreen.careTypeRequestCode, kind.requestCode)

        val kindScreen = Robolectric.buildActivity(WhatKindOfCareActivity::class.java, kind.intent).setup().get()
        click(kindScreen, "Babysitters (one-time)")
        // The one-time babysitter choice sets Session's service type before the pages open.
        assertEquals("CHILDCARE_ONETIME", Session.singleton().getServiceType())
        val pages = shadowOf(kindScreen).nextStartedActivityForResult
        assertEquals(SeekerEnrollmentAttributesActivity::class.java.name, pages.intent.component!!.className)
        // Child care opens the pages with RequestToBook true; the other-service test checks that
        // it is false there.
        assertTrue(pages.intent.getBooleanExtra("RequestToBook", false))
        val pagesScreen = Robolectric.buildActivity(SeekerEnrollmentAttributesActivity::class.java, pages.intent).setup().get()
        walkPages(pagesScreen, "Ada")
        // The name answered on the pages is expected back from the server as a single entry in
        // setupValues.
        assertEquals("Ada", EnrollmentRoutes.of(server.state()).setupValues.single().get("first_name").asString)

        // each screen's answer goes back to the one that opened it: the pages' OK ends the enrollment
        shadowOf(kindScreen).receiveResult(pages.intent, shadowOf(pagesScreen).resultCode, shadowOf(pagesScreen).resultIntent)
        // The OK from the pages ends enrolling in Session.
        assertFalse(Session.singleton().enrolling)
        assertTrue(kindScreen.isFinishing)
        val info = shadowOf(kindScreen).nextStartedActivity
        assertEquals(SeekerUpgradeInformationActivity::class.java.name, info.component!!.className)
        // The kind step's own result is then passed to the when step, which finishes too.
        shadowOf(whenScreen).receiveResult(kind.intent, shadowOf(kindScreen).resultCode, shadowOf(kindScreen).resultIntent)
        assertTrue(whenScreen.isFinishing)

        val infoScreen = Robolectric.buildActivity(SeekerUpgradeInformationActivity::class.java, info).setup().get()
        infoScreen.findViewById<Button>(R.id.buttonContinue).performClick()
        // Continue opens the home with the dashboard showing, and finishes the upgrade
        // information.
        assertTrue(openHome(shadowOf(infoScreen).nextStartedActivity).shownFragment is DashboardFragment)
        assertTrue(infoScreen.isFinishing)
    }

    @Test fun anotherServiceGoesStraightToThePagesAndLeavingThemKeepsTheStep() {
        val whenScreen = whenStep(ServiceType.SENIOR_CARE)
        click(whenScreen, "Within a week")
        // With a service other than child care, the when step skips the kind step and opens the
        // pages itself under upgradeRequestCode.
        val pages = shadowOf(whenScreen).nextStartedActivityForResult
        assertEquals(SeekerEnrollmentAttributesActivity::class.java.name, pages.intent.component!!.className)
        assertEquals(whenScreen.upgradeRequestCode, pages.requestCode)
        assertEquals("SENIRCARE", pages.intent.getStringExtra("ServiceId"))
        // The default passed is true, so this check fails unless the extra is present and set to
        // false.
        assertFalse(pages.intent.getBooleanExtra("RequestToBook", true))

        val left = Robolectric.buildActivity(SeekerEnrollmentAttributesActivity::class.java, pages.intent).setup().get()
        showsTitle(left, "YOUR NAME")
        // Back leaves the pages early, and passing that result on keeps the when step open and the
        // seeker still enrolling.
        left.onBackPressed()
        shadowOf(whenScreen).receiveResult(pages.intent, shadowOf(left).resultCode, shadowOf(left).resultIntent)
        assertFalse(whenScreen.isFinishing)
        assertTrue(Session.singleton().enrolling)

        // A second pages screen from the same intent, walked to the end, ends enrolling and opens
        // the upgrade information from the when step.
        val walked = Robolectric.buildActivity(SeekerEnrollmentAttributesActivity::class.java, pages.intent).setup().get()
        walkPages(walked, "Ada")
        shadowOf(whenScreen).receiveResult(pages.intent, shadowOf(walked).resultCode, shadowOf(walked).resultIntent)
        assertFalse(Session.singleton().enrolling)
        assertEquals(SeekerUpgradeInformationActivity::class.java.name, shadowOf(whenScreen).nextStartedActivity.component!!.className)
    }

    companion object {
        /**
         * Shared with DeviceGeocoder, which reads this field because Robolectric creates the
         * shadow instance itself.
         */
        var devicePostalCode = ""

        /** The where step, opened as the location question's skip opens it, the device being at [postalCode]. */
        fun locationScreen(server: BackendServer, postalCode: String): WhereDoYouNeedCareActivity {
            // A stored member with ZIP 02451 is what makes that ZIP known to the server.
            val profile = JsonObject().apply { addProperty("zip", "02451"); addProperty("city", "Waltham"); addProperty("state", "MA") }
            server.state().addMember("known@example.com", "secret12", profile)
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            // Location permissions are granted before the screens start.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // A last-known network location gives the location step a fix. The shadow geocoder
            // ignores its coordinates.
            shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
                Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 42.38; longitude = -71.24 })
            devicePostalCode = postalCode

            val ask = Robolectric.buildActivity(SeekLocationPermissionActivity::class.java).setup().get()
            // Skipping the permission question is expected to open the where step with a plain,
            // synchronous start.
            ask.findViewById<View>(R.id.skip_location_button).performClick()
            val next = shadowOf(ask).nextStartedActivity
            assertEquals(WhereDoYouNeedCareActivity::class.java.name, next.component!!.className)
            return Robolectric.buildActivity(WhereDoYouNeedCareActivity::class.java, next).setup().get()
        }
    }
}
