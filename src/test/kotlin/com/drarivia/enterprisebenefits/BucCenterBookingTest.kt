/*
 * Drives the backup-care booking screens under Robolectric against a local stub backend. Each test
 * starts the backend and sets the plan, fees, centers and card on BucRoutes. It then builds
 * BucOptionsActivity with a BucInputObject extra and follows the Intents each screen starts.
 * Screens load asynchronously, so each step waits with idleUntil for a visible result before it
 * clicks on. The stub's state is both input and record: after a confirm, the tests read the
 * booking, the card and the days left back from the same BucRoutes object. Each backend is stopped
 * in a finally block, so a failed assertion still frees it.
 */
package com.drarivia.enterprisebenefits

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.ErrorPopupDialog
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import com.drarivia.enterprisebenefits.features.buc.BookingSummaryActivity
import com.drarivia.enterprisebenefits.features.buc.BucOptionsActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BucRoutes

/**
 * Backup care at a care center: the options' "view matches" lists the centers near the booking's ZIP code with the
 * plan's co-pay; a center checked, next opens the booking's summary with the server's quote and the card on file,
 * and confirm books it.
 */
@RunWith(HostRunner::class)
class BucCenterBookingTest {
    /**
     * Reads a TextView found under this view as a String, so assertions compare plain strings
     * rather than CharSequence instances.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test fun aCenterChosenFromTheMatchesIsQuotedAndBooked() {
        // The backend starts outside the try so that the finally block only runs, and stops it,
        // once a server exists.
        val server = startBackend()
        try {
            // The routes object is kept because the booking, the days left and the card are read
            // back from it after confirm.
            val routes = BucRoutes.of(server.state()).apply {
                // Three days are available; the two-day booking below leaves 1, which is checked
                // at the end.
                daysRemaining = 3
                // A daily fee is charged per booked day, so 25 for 04/02 to 04/03 becomes the
                // $50.00 total asserted on the summary.
                inCenterFee = "25"; inCenterUnit = "DAILY"
                // Centers are keyed by ZIP code, and the booking's ZIP 78701 picks this list of
                // two, so the button reads "View 2 matches". The second center carries only a
                // name, and the row checks below read only the first.
                centers["78701"] = listOf("""{"name":"Bright Start","addressLine1":"1 Oak St","city":"Austin","state":"TX","distance":2,
                    "minAgeServed":"1","maxAgeServed":"5","openingTime":"7:00 AM","closingTime":"6:00 PM"}""", """{"name":"Little Oaks"}""")
                    .map { JsonParser.parseString(it).asJsonObject }
                // A card on file is needed for the summary's confirm to be enabled. Its last four
                // digits appear on the summary and in the booked cardId.
                cardLastFour = "4242"; cardZip = "78701"
            }
            // Mia is the only selected child, which the summary shows as "Care for Mia".
            val child = EnterpriseChildObject("", "2020-05-01", "Mia", "7", "Lee", "Mia Lee", true, "7")
            // The dates and times written here come back on the summary in 12-hour form: 09:00
            // becomes 9:00 AM and 17:00 becomes 5:00 PM.
            val input = BucInputObject(zipCode = "78701", zipDescription = "Austin, TX", startDate = "04/02/2027",
                startTime = "09:00", endDate = "04/03/2027", endTime = "17:00", selectedChildren = mutableListOf(child))
            // setup() takes the activity through create, start and resume. The booking is passed
            // as an extra keyed by BucInputObject's qualified class name.
            val options = Robolectric.buildActivity(BucOptionsActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), BucOptionsActivity::class.java)
                    .putExtra(BucInputObject::class.qualifiedName, input)).setup().get()
            val matches = options.findViewById<Button>(R.id.btnViewMatches)
            // The label only reaches "View 2 matches" once the centers for 78701 have loaded, so
            // clicking before that point would act on an unloaded screen.
            idleUntil { matches.text.toString() == "View 2 matches" }
            matches.performClick()

            // nextStartedActivity returns the Intent that the options screen passed to
            // startActivity. Robolectric records the Intent without launching anything, so the
            // test opens it itself.
            val centersIntent = shadowOf(options).nextStartedActivity
            // The target is compared by its class-name string rather than by a class reference.
            assertEquals("com.drarivia.enterprisebenefits.features.buc.InCenterCareActivity", centersIntent.component!!.className)
            val centers = open(centersIntent)
            val root = centers.window.decorView
            assertEquals("Options available near you", root.text(R.id.tvScreenHeader))
            assertEquals("Austin, TX", root.text(R.id.tvCityState))
            // The co-pay line repeats the plan's daily fee as "$25.00 per day", padded to two
            // decimals.
            assertEquals("Estimated co-pay: $25.00 per day", root.text(R.id.tvInCenterTotalPay))
            val rows = centers.findViewById<LinearLayout>(R.id.llCentres)
            // Rows appear in the order the server listed the centers, and each row's tvBrandName
            // gives that center's name.
            assertEquals(listOf("Bright Start", "Little Oaks"), (0 until rows.childCount).map { rows.getChildAt(it).text(R.id.tvBrandName) })
            // A center's row shows where it is, how far, the ages it takes and its hours, as the server was given them.
            assertEquals(listOf("1 Oak St, Austin, TX, 78701", "2 miles away", "Ages 1 to 5", "7:00 AM - 6:00 PM"),
                listOf(R.id.tvAddress, R.id.tvMiles, R.id.tvAges, R.id.tvTime).map { rows.getChildAt(0).text(it) })
            val next = centers.findViewById<Button>(R.id.btnNext)
            // Next stays disabled until at least one center row is checked.
            assertFalse(next.isEnabled)
            rows.getChildAt(0).findViewById<CheckBox>(R.id.checkBoxBrand).isChecked = true
            assertTrue(next.isEnabled)
            // Only Bright Start is checked, so only it is sent with the booking.
            next.performClick()

            val summaryIntent = shadowOf(centers).nextStartedActivity
            assertEquals(BookingSummaryActivity::class.java.name, summaryIntent.component!!.className)
            val summary = open(summaryIntent)
            val confirm = summary.findViewById<Button>(R.id.btnConfirm)
            // Confirm becomes enabled only after the summary has its quote and card, so every text
            // read below is already filled in.
            idleUntil { confirm.isEnabled }
            val page = summary.window.decorView
            // The total is 2 days × $25.00 = $50.00.
            assertEquals("Total co-pay: $50.00", page.text(R.id.tvTotal))
            assertEquals("Card ending in 4242", page.text(R.id.tvCardNumber))
            // The hold matches the 2 booked days, which are taken off the 3 left once the booking
            // is confirmed.
            assertEquals("2 days of backup care are held for this booking.", page.text(R.id.tvCreditHold))
            assertEquals("In a care center", page.text(R.id.tvLocation))
            // For center care the header says the location is pending, because the center is not
            // yet assigned.
            assertEquals("Center location pending", page.text(R.id.tvSummaryHeader))
            assertEquals("Care for Mia", page.text(R.id.tvChild))
            assertEquals("04/02/2027 9:00 AM - 04/03/2027 5:00 PM", page.text(R.id.tvDateTime))
            confirm.performClick()
            // The summary finishes itself once the booking call returns.
            idleUntil { summary.isFinishing }
            // single() fails if the stub recorded no booking or more than one, so the confirm must
            // post exactly once.
            val booked = routes.bookings.single()
            // Only the checked centers' names are sent, as a JSON array.
            assertEquals("[\"Bright Start\"]", booked.get("centers").toString())
            // The stub derives the card's id from its last four digits, which shows that the card
            // on file paid.
            assertEquals("card-4242", booked.get("cardId").asString)
            // The booking took its 2 days: 3 − 2 = 1.
            assertEquals(1, routes.daysRemaining)
        } finally {
            server.stop()
        }
    }

    /** A center's co-pay of more than two decimals is shown rounded to the cent on the options and on the centers. */
    @Test fun aCoPayOfMoreThanTwoDecimalsIsRoundedToTheCent() {
        val server = startBackend()
        try {
            // The routes are not kept, because this test only checks displayed text.
            BucRoutes.of(server.state()).apply {
                daysRemaining = 3
                // A fee with a third decimal place: 25.125 is shown as $25.13, so the half cent
                // rounds up on both screens.
                inCenterFee = "25.125"; inCenterUnit = "DAILY"
                // With one center for 78701, the label waits for "View 1 matches".
                centers["78701"] = listOf(JsonParser.parseString("""{"name":"Bright Start"}""").asJsonObject)
            }
            val options = Robolectric.buildActivity(BucOptionsActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), BucOptionsActivity::class.java)
                    .putExtra(BucInputObject::class.qualifiedName, BucInputObject(zipCode = "78701"))).setup().get()
            val matches = options.findViewById<Button>(R.id.btnViewMatches)
            idleUntil { matches.text.toString() == "View 1 matches" }
            assertEquals("Trusted care centers: $25.13 co-pay per day", options.window.decorView.text(R.id.tvInCenterCoPay))
            matches.performClick()
            // The centers screen receives the fee through the options screen's Intent and shows
            // the same rounded figure.
            val centers = open(shadowOf(options).nextStartedActivity)
            assertEquals("Estimated co-pay: $25.13 per day", centers.window.decorView.text(R.id.tvInCenterTotalPay))
        } finally {
            server.stop()
        }
    }

    /**
     * The in-home request opens its summary with the caregiver still to come: the home's hourly co-pay for the
     * booking's hours; without a card on file it can't be confirmed. A booking longer than the plan's days left
     * shows the server's message instead.
     */
    @Test fun anInHomeRequestIsQuotedByTheHourAndNeedsACard() {
        val server = startBackend()
        try {
            // No card is set on the stub, so the summary below has no card on file.
            BucRoutes.of(server.state()).apply {
                // One day is left, so a booking spanning two dates is refused.
                daysRemaining = 1
                // The home fee is charged by the hour: 8 hours from 09:00 to 17:00 at $12.50 gives
                // the $100.00 total.
                inHomeFee = "12.5"; inHomeUnit = "HOURLY"; inHomeMaxHours = 8
            }
            // Builds a fresh options screen for each request, and only the end date differs
            // between calls.
            fun request(endDate: String): Activity {
                val input = BucInputObject(zipCode = "78701", startDate = "04/02/2027", startTime = "09:00",
                    endDate = endDate, endTime = "17:00")
                val options = Robolectric.buildActivity(BucOptionsActivity::class.java,
                    Intent(ApplicationProvider.getApplicationContext(), BucOptionsActivity::class.java)
                        .putExtra(BucInputObject::class.qualifiedName, input)).setup().get()
                val requestButton = options.findViewById<Button>(R.id.btnRequest)
                // With no centers set for 78701, the matches label reads "View 0 matches". Waiting
                // for that label and the visible in-home panel ensures the plan has loaded before
                // Request is clicked.
                idleUntil { options.findViewById<View>(R.id.clInHomeCare).visibility == View.VISIBLE &&
                    options.findViewById<Button>(R.id.btnViewMatches).text.toString() == "View 0 matches" }
                requestButton.performClick()
                return open(shadowOf(options).nextStartedActivity)
            }
            val summary = request("04/02/2027")
            val page = summary.window.decorView
            // The total is empty until the quote arrives, so the test waits for any text before
            // comparing.
            idleUntil { page.text(R.id.tvTotal).isNotEmpty() }
            assertEquals("Total co-pay: $100.00", page.text(R.id.tvTotal))
            assertEquals("In my home", page.text(R.id.tvLocation))
            assertEquals("Care provider pending", page.text(R.id.tvSummaryHeader))
            // Without a card, the card line asks for one and confirm stays disabled.
            assertEquals("Add a card to pay the co-pay.", page.text(R.id.tvCardNumber))
            assertFalse(summary.findViewById<Button>(R.id.btnConfirm).isEnabled)

            // The range 04/02 to 04/03 covers two days against 1 left. The cast gives access to
            // supportFragmentManager.
            val tooLong = request("04/03/2027") as BookingSummaryActivity
            // The server's refusal appears as an ErrorPopupDialog added under the tag
            // "error_popup".
            idleUntil { tooLong.supportFragmentManager.findFragmentByTag("error_popup") != null }
            val popup = tooLong.supportFragmentManager.findFragmentByTag("error_popup") as ErrorPopupDialog
            // Idling the main looper lets the dialog's views be created and attached before their
            // texts are read.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The message is the server's own text, shown in the dialog's window.
            assertTrue(com.drarivia.android.careview.visibleTexts(popup.requireDialog().window!!.decorView).contains("Your plan has 1 days left."))
        } finally {
            server.stop()
        }
    }

    /**
     * The summary's "add payment method" opens the card screen (request 6001), whose save stays off until the number's
     * check digit, the expiry, the CVV and the ZIP code hold; the card it hands back pays for the booking and becomes
     * the card on file.
     */
    @Test fun aNewCardPaysForTheBooking() {
        val server = startBackend()
        try {
            // A daily home fee of 80 for a single day gives the $80.00 total. No card is set, so
            // one must be added.
            val routes = BucRoutes.of(server.state()).apply { daysRemaining = 2; inHomeFee = "80"; inHomeUnit = "DAILY" }
            val input = BucInputObject(zipCode = "78701", startDate = "04/02/2027", startTime = "09:00",
                endDate = "04/02/2027", endTime = "17:00")
            val options = Robolectric.buildActivity(BucOptionsActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), BucOptionsActivity::class.java)
                    .putExtra(BucInputObject::class.qualifiedName, input)).setup().get()
            idleUntil { options.findViewById<Button>(R.id.btnViewMatches).text.toString() == "View 0 matches" }
            options.findViewById<Button>(R.id.btnRequest).performClick()
            val summary = opened(options, BookingSummaryActivity::class)
            val page = summary.window.decorView
            idleUntil { page.text(R.id.tvTotal) == "Total co-pay: $80.00" }

            summary.findViewById<View>(R.id.tvAddPaymentMethod).performClick()
            // Unlike nextStartedActivity, nextStartedActivityForResult also gives the request
            // code, which is needed later to route the result back.
            val started = shadowOf(summary).nextStartedActivityForResult
            assertEquals(6001, started.requestCode)
            val cardScreen = open(started.intent)
            // Sets text on the edit field inside each CareTextInput, which triggers the screen's
            // field checks.
            fun type(id: Int, text: String) =
                cardScreen.findViewById<com.drarivia.patternlib.hoopla.textinput.CareTextInput>(id).textInputEditText.setText(text)
            val save = cardScreen.findViewById<Button>(R.id.btnSave)
            // The card screen opens with the header "Edit payment method" even though no card
            // exists yet.
            assertEquals("Edit payment method", cardScreen.window.decorView.text(R.id.tvScreenHeader))
            // Every field is filled, but the number differs from the valid one below only in its
            // last digit.
            type(R.id.inputCardNumber, "4111 1111 1111 1112"); type(R.id.inputExpiry, "12/40")
            type(R.id.inputCvv, "123"); type(R.id.inputBillingZip, "78702")
            // Save stays off, so the check digit alone blocks saving.
            assertFalse(save.isEnabled)
            type(R.id.inputCardNumber, "4111 1111 1111 1111")
            assertTrue(save.isEnabled)
            // A two-digit CVV turns save off again even though the number now passes.
            type(R.id.inputCvv, "12")
            assertFalse(save.isEnabled)
            type(R.id.inputCvv, "123")
            save.performClick()
            // Save finishes the card screen with a result rather than staying open.
            assertTrue(cardScreen.isFinishing)

            // Robolectric does not deliver activity results by itself, so the card screen's result
            // code and Intent are passed to the summary under the original request.
            shadowOf(summary).receiveResult(started.intent, shadowOf(cardScreen).resultCode, shadowOf(cardScreen).resultIntent)
            // The summary shows the returned card's last four digits before confirm is enabled.
            idleUntil { page.text(R.id.tvCardNumber) == "Card ending in 1111" }
            val confirm = summary.findViewById<Button>(R.id.btnConfirm)
            assertTrue(confirm.isEnabled)
            confirm.performClick()
            idleUntil { summary.isFinishing }
            // Confirming stores the new card as the card on file, with the number's last four and
            // the billing ZIP as typed.
            assertEquals("1111", routes.cardLastFour)
            assertEquals("78702", routes.cardZip)
            // The booking carries the card's expiry month, 12 from "12/40".
            assertEquals("12", routes.bookings.single().get("month").asString)
        } finally {
            server.stop()
        }
    }
}
