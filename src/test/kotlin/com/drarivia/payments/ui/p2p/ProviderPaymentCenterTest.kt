/*
 * Follows the payout set-up from a caregiver's booking. A booking is added to the local backend
 * and opened through the app's booking navigator, and its add-card button starts the payment
 * center for result. The center's CareTextInput fields are filled and saved, and the set-up stored
 * for the caregiver is read back. The center's result is then delivered to the booking. setUp
 * enables online payments on the global account and sets the publishable key before any screen is
 * built; tearDown resets the account and signs out.
 */
package com.drarivia.payments.ui.p2p

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.care.bookings.navigation.BookingNavigatorImpl
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.scheduling.bookingDetail.CaregiverBookingDetailActivity
import com.drarivia.sdk.caremodules.ProviderAccount
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BackendState
import stubs.backend.BookingRoutes
import stubs.backend.PaymentRoutes

/**
 * A caregiver's booking details ask for a payout card: its add-card opens the payment center, whose form's card is
 * tokenised and kept with the caregiver's details as the payout set-up; the booking then stops asking.
 */
@RunWith(HostRunner::class)
class ProviderPaymentCenterTest {
    /**
     * This is lateinit because the server is started in setUp rather than when the instance is
     * constructed.
     */
    private lateinit var server: BackendServer

    private lateinit var caregiver: BackendState.Member

    @Before fun setUp() {
        server = startBackend()
        caregiver = signIn(server, "sam@example.com", "SITTER")
        // UserSession.account is global and read by the screens, so tearDown sets it back to null.
        UserSession.account = ProviderAccount().apply { onlinePaymentsEnabled = true }
        PaymentRoutes.of(server.state()).publishableKey = "pk_local"
    }

    @After fun tearDown() {
        UserSession.account = null
        signOut(server)
    }

    /**
     * Returns the booking screen, the intent that opened the center (needed later to deliver the
     * center's result back), and the built center.
     */
    private fun fromBooking(): Triple<CaregiverBookingDetailActivity, android.content.Intent, ProviderPaymentCenterActivity> {
        // The request carries the signed-in caregiver's id as providerId, and the backend answers
        // with the bookingId that the navigator opens.
        val request = JsonParser.parseString("""{"providerId":"${caregiver.id}","startTime":"2030-03-05T09:00","endTime":"2030-03-05T12:00",
            "seeker":{"displayName":"Ana R.","id":"77"},"hours":3,"hourlyRate":20,"payout":60}""").asJsonObject
        val id = BookingRoutes.of(server.state()).add(request).get("bookingId").asString
        // A bare FragmentActivity hosts the navigator call, and the intent it starts is used to
        // build the booking screen.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        (CareBaseApplication.singleton().component.bookingNavigator() as BookingNavigatorImpl).openBooking(host, id)
        val booking = Robolectric.buildActivity(CaregiverBookingDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The add-card group becomes visible only after the booking has loaded, so the test waits
        // for it before clicking.
        idleUntil { booking.findViewById<View>(R.id.addCardGroup).visibility == View.VISIBLE }
        booking.findViewById<View>(R.id.addCardCta).performClick()
        val opened = shadowOf(booking).nextStartedActivityForResult
        assertEquals(ProviderPaymentCenterActivity::class.java.name, opened.intent.component!!.className)
        assertEquals(101, opened.requestCode)
        val center = Robolectric.buildActivity(ProviderPaymentCenterActivity::class.java, opened.intent).setup().get()
        // The test treats the inflated FAQ stub as the sign that the center has finished loading.
        idleUntil { center.findViewById<View?>(R.id.inflatedFaqStub) != null }
        return Triple(booking, opened.intent, center)
    }

    /**
     * Sets the text of each CareTextInput by its id, in the order given.
     */
    private fun fill(center: Activity, vararg values: Pair<Int, String>) {
        for ((id, text) in values) center.findViewById<CareTextInput>(id).text = text
    }

    @Test fun theCardAndDetailsAreKeptAsThePayoutSetUp() {
        val (booking, opened, center) = fromBooking()
        assertEquals("Direct deposit", center.title.toString())
        fill(center, R.id.cardPaymentNumber to "4242 4242 4242 4242", R.id.cardPaymentExpiry to "12/30",
            R.id.cardPaymentCvv to "123", R.id.cardPaymentName to "Sam Lee", R.id.cardPaymentSsn to "6789",
            R.id.cardPaymentDob to "04/12/1990", R.id.cardPaymentAddress to "1 Main St", R.id.cardPaymentCity to "Boston",
            R.id.cardPaymentState to "MA", R.id.cardPaymentZip to "02451")
        center.findViewById<View>(R.id.saveCtaSticky).performClick()

        val setups = PaymentRoutes.of(server.state()).setups
        // The test waits until the set-up has a bankInfoCompleted key and treats that as the end
        // of the save.
        idleUntil { setups[caregiver.id]?.has("bankInfoCompleted") == true }
        val setup = setups[caregiver.id]!!
        // Each value is read as a string, so the boolean personalInfoCompleted is compared as
        // "true".
        assertEquals(listOf("4242", "Sam Lee", "02451", "true"), listOf("lastFour", "nameOnCard", "zip", "personalInfoCompleted").map { setup.get(it).asString })
        assertFalse("the SSN digits are not kept", setup.has("ssnLastFour"))
        val content = center.findViewById<ViewGroup>(android.R.id.content)
        // The success text is searched for only among the direct children of the content view.
        idleUntil { (0 until content.childCount).any { (content.getChildAt(it) as? TextView)?.text == "You're all set to get paid." } }
        assertEquals(Activity.RESULT_OK, shadowOf(center).resultCode)

        (0 until content.childCount).map { content.getChildAt(it) }.first { it is TextView && it.text == "You're all set to get paid." }.performClick()
        assertTrue(center.isFinishing)
        // Passing the center's own result code back to the booking makes the booking hide its
        // add-card group.
        shadowOf(booking).receiveResult(opened, shadowOf(center).resultCode, null)
        assertEquals(View.GONE, booking.findViewById<View>(R.id.addCardGroup).visibility)
    }

    @Test fun aFieldLeftEmptyShowsItsMessage() {
        val (_, _, center) = fromBooking()
        // With the number left empty, the inline button reports the number's error.
        fill(center, R.id.cardPaymentExpiry to "12/30", R.id.cardPaymentCvv to "123")
        center.findViewById<View>(R.id.cardPaymentInlineCta).performClick()
        assertEquals("Enter your debit card number.", center.findViewById<CareTextInput>(R.id.cardPaymentNumber).error.toString())

        // Once a number and a name are filled in, the number's error clears and the still-empty
        // SSN is reported, and no set-up is stored for the caregiver.
        fill(center, R.id.cardPaymentNumber to "4242424242424242", R.id.cardPaymentName to "Sam Lee")
        center.findViewById<View>(R.id.cardPaymentInlineCta).performClick()
        assertEquals(null, center.findViewById<CareTextInput>(R.id.cardPaymentNumber).error)
        assertEquals("This field is required.", center.findViewById<CareTextInput>(R.id.cardPaymentSsn).error.toString())
        assertFalse(PaymentRoutes.of(server.state()).setups.containsKey(caregiver.id))
    }
}
