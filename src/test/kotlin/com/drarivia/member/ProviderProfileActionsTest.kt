/*
 * Opens ProviderProfileActivity for a newly added childcare caregiver, as a signed-in family, and
 * drives its pay and book actions by setting events on the view model instead of tapping. setUp
 * starts the backend, signs in a seeker and sets the session's first and last names, which come
 * back as the seeker name extra. tearDown resets those session fields and stops the server. The
 * caregiver's paymentReadyOptIn value decides between starting RequestPaymentActivity and showing
 * a popover that asks the caregiver to set up payments. The number of posted jobs decides between
 * a job-picker dialog and a direct invite.
 */
package com.drarivia.member

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.care.core.service.profile.ServiceCategory
import app.core.profile.R
import app.core.profile.events.ProfileEvent
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.member.view.profile.ProviderProfileActivity
import com.drarivia.patternlib.ButtonType
import com.drarivia.patternlib.PopoverView
import com.drarivia.payments.ui.RequestPaymentActivity
import com.drarivia.prematch.ui.payfi.InviteProviderActivity
import com.drarivia.safety.signIn
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer
import stubs.backend.BackendState
import stubs.backend.JobRoutes
import stubs.backend.ProfileRoutes

/** From a caregiver's profile (ProviderProfileActivity) a family pays the caregiver or invites them to a job. */
@RunWith(HostRunner::class)
class ProviderProfileActionsTest {
    /**
     * Both lateinit fields are set in setUp before each test and are read by the helpers below.
     */
    private lateinit var server: BackendServer
    private lateinit var family: BackendState.Member

    @Before fun setUp() {
        server = startBackend()
        family = signIn(server, "fay@example.com", "SEEKER")
        (SessionState.getInstance() as SessionState).firstName = "Fay"
        (SessionState.getInstance() as SessionState).lastName = "Lin"
    }

    @After fun tearDown() {
        val session = SessionState.getInstance() as SessionState
        session.firstName = null
        session.lastName = null
        session.memberType = ""
        session.authToken = null
        server.stop()
    }

    @Test fun payingAnOptedInCaregiverOpensThePayment() {
        val caregiver = caregiver("OPTED_IN")
        val screen = open(caregiver)
        // Assigning the event reaches the activity's observer without any view tap; the payment
        // screen is started right away, so no wait is needed before reading it.
        screen.mViewModel.events.value = ProfileEvent.PayNow
        val pay = shadowOf(screen).nextStartedActivity
        assertEquals(RequestPaymentActivity::class.java.name, pay.component!!.className)
        assertEquals("Dee Park", pay.getStringExtra("provider_name"))
        assertEquals("Fay Lin", pay.getStringExtra("seeker_name"))
        // The caregiver's id comes back as a Long extra.
        assertEquals(caregiver.id.toLong(), pay.getLongExtra("recepient_id", 0L))
    }

    /** A caregiver who takes no payments yet: the popup's button asks them, and the server keeps the ask. */
    @Test fun payingACaregiverWithoutPaymentsAsksThemToSetUp() {
        // An empty paymentReadyOptIn makes PayNow show a popover instead of starting an activity.
        val caregiver = caregiver("")
        val screen = open(caregiver)
        screen.mViewModel.events.value = ProfileEvent.PayNow
        idleUntil { screen.supportFragmentManager.fragments.any { it is PopoverView } }
        val popup = screen.supportFragmentManager.fragments.filterIsInstance<PopoverView>().first()
        assertEquals(screen.getString(R.string.payment_light_header), popup.title)
        // Calling the positive listener stands in for tapping the popup's main button; the request
        // reaches the backend asynchronously, hence the poll on systemMessages.
        popup.positiveListener.onResult(popup, ButtonType.POSITIVE)
        val routes = ProfileRoutes.of(server.state())
        idleUntil { routes.systemMessages.isNotEmpty() }
        assertEquals(caregiver.id, routes.systemMessages[0].get("recipientId").asInt)
        assertEquals("PROVIDER_PAYMENT_READY_NOTIFICATION", routes.systemMessages[0].get("messageName").asString)
        // This path starts no activity.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    /** With several open jobs the family picks one; the invite screen names the caregiver and answers that job. */
    @Test fun invitingPicksAJobAndInvites() {
        val caregiver = caregiver("")
        // With two posted jobs, BookCta shows an alert dialog list; item 1 is the second job,
        // whose id the invite must carry.
        postJob("Weekday sitter")
        val second = postJob("Date night")
        val screen = open(caregiver)
        screen.mViewModel.events.value = ProfileEvent.BookCta
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val invite = shadowOf(screen).nextStartedActivity
        assertEquals(InviteProviderActivity::class.java.name, invite.component!!.className)
        assertEquals(second, invite.getLongExtra("job_id", 0L))
        // The started intent is fed to a real InviteProviderActivity so that its title and its
        // result can be checked.
        val inviteScreen = Robolectric.buildActivity(InviteProviderActivity::class.java, invite).setup().get()
        assertEquals("Invite Dee Park to your job", inviteScreen.findViewById<TextView>(resources.R.id.invite_provider_title).text.toString())
        inviteScreen.findViewById<Button>(resources.R.id.invite_provider_button).performClick()
        // The invite button finishes with RESULT_OK and hands back both the caregiver's id and the
        // chosen job's id.
        assertEquals(Activity.RESULT_OK, shadowOf(inviteScreen).resultCode)
        assertEquals(caregiver.id.toLong(), shadowOf(inviteScreen).resultIntent.getLongExtra("providerId", 0L))
        assertEquals(second, shadowOf(inviteScreen).resultIntent.getLongExtra("job_id", 0L))
    }

    /** With one open job the invite opens for it directly. */
    @Test fun invitingWithOneJobInvitesToIt() {
        val caregiver = caregiver("")
        val only = postJob("Weekday sitter")
        val screen = open(caregiver)
        screen.mViewModel.events.value = ProfileEvent.BookCta
        // With a single job no picker appears and the invite activity starts by itself, so the
        // test waits until one is queued.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val invite = shadowOf(screen).nextStartedActivity
        assertEquals(InviteProviderActivity::class.java.name, invite.component!!.className)
        assertEquals(only, invite.getLongExtra("job_id", 0L))
    }

    private fun caregiver(payments: String): BackendState.Member {
        // The caregiver is added straight to the backend state; payments goes into
        // paymentReadyOptIn, and the other fields give the profile's name, place, gender and
        // service.
        val caregiver = server.state().addMember("dee@example.com", "secret12", JsonObject().apply {
            addProperty("firstName", "Dee")
            addProperty("lastName", "Park")
            addProperty("city", "Austin")
            addProperty("state", "TX")
            addProperty("gender", "F")
            addProperty("serviceId", "CHILDCARE")
            addProperty("paymentReadyOptIn", payments)
        })
        // memberType is set after addMember, which makes this member a provider.
        caregiver.memberType = "PROVIDER"
        return caregiver
    }

    private fun postJob(title: String): Long = JobRoutes.of(server.state()).postJob(JsonObject().apply {
        addProperty("memberId", family.id)
        // The service id goes through fromServiceId and back through toServiceId, so the job
        // carries whatever id ServiceCategory maps CHILDCARE to.
        addProperty("serviceType", ServiceCategory.toServiceId(ServiceCategory.fromServiceId("CHILDCARE")))
        addProperty("jobTitle", title)
    })

    private fun open(caregiver: BackendState.Member): ProviderProfileActivity {
        // ProviderProfileActivity.show needs a launching activity; the intent it starts is taken
        // from the launcher's shadow to build the real screen.
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ProviderProfileActivity.show(launcher, caregiver.id.toLong(), "CHILDCARE")
        val screen = Robolectric.buildActivity(ProviderProfileActivity::class.java, shadowOf(launcher).nextStartedActivity)
            .setup().visible().get()
        // Loading is asynchronous, so the screen is returned only once the view model holds the
        // profile and the loading flag is off.
        idleUntil { screen.mViewModel.providerProfile != null && !screen.mIsLoading }
        return screen
    }
}
