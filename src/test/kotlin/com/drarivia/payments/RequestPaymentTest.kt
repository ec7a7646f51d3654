/*
 * Runs the family-to-caregiver payment flows and the caregiver's payment request under
 * Robolectric, against a backend whose payment routes record what is sent. Screens are built one
 * at a time from the intents the previous screen started. Each child screen's result is delivered
 * back through the parent's shadow, with answer() pausing and resuming the form around it. The
 * helpers chain: amount() and service() fill the form, pay() uses both, and paidTo() checks the
 * one stored payment. recurringPaymentEdit() builds on all of them, sets up a weekly payment and
 * returns both the list and the edit form. The three recurring tests change that one payment.
 */
package com.drarivia.payments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.care.core.service.profile.ServiceCategory
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.inbox.ConversationActivity
import com.drarivia.android.inbox.NewMessageComposeActivity
import com.drarivia.android.inbox.bindUploads
import com.drarivia.member.view.profile.HooplaProviderProfileActivity
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.SegmentControl
import com.drarivia.payments.model.ContactDetails
import com.drarivia.payments.model.SeekerContact
import com.drarivia.payments.ui.CalendarActivity
import com.drarivia.payments.ui.GenericPromptActivity
import com.drarivia.payments.ui.GetPaymentAmountActivity
import com.drarivia.payments.ui.InstantPaymentActivity
import com.drarivia.payments.ui.RequestPaymentActivity
import com.drarivia.payments.ui.SelectContactActivity
import com.drarivia.payments.ui.p2p.contacts.P2PContactsActivity
import com.drarivia.prematch.signInAgain
import com.drarivia.safety.signIn
import com.drarivia.scheduling.ui.bookings.CarePickerActivity
import com.google.gson.JsonObject
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import listeners.ItemListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowAlertDialog
import paymentui.CalendarDateListener
import stubs.backend.BackendServer
import stubs.backend.BackendState
import stubs.backend.PaymentRoutes

/**
 * A family pays a caregiver from a conversation, its contact list or the caregiver's profile, and the server keeps the
 * payment to that caregiver; a recurring payment is then edited, skipped or cancelled from "My Payments". A caregiver
 * requests a payment from a family picked from the contacts, which the family declines.
 */
@RunWith(HostRunner::class)
class RequestPaymentTest {
    /**
     * A new backend is made for each test instance, and so for each test method.
     */
    private val server: BackendServer = startBackend()
    /**
     * Intents built in the tests need a context; the application context is used because no
     * activity exists yet.
     */
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After fun tearDown() {
        // Stopping the backend and clearing the session singleton keeps the next test from
        // inheriting a signed-in member.
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    /** The amount or service screen answers as the form resumes, as it does on returning to it. */
    private fun answer(form: ActivityController<RequestPaymentActivity>, requestCode: Int, data: Intent) {
        // Takes the next for-result intent off the queue and checks its request code, so answering
        // the wrong child screen fails here. Each helper calls this exactly once per screen it
        // opened.
        val started = shadowOf(form.get()).nextStartedActivityForResult
        assertEquals(requestCode, started.requestCode)
        form.pause()
        // The result arrives while the form is paused, and the posted work it causes runs only
        // after resume and the looper idle.
        shadowOf(form.get()).receiveResult(started.intent, Activity.RESULT_OK, data)
        form.resume().postResume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A tap on the amount screen's row gives its field the focus, then the digits are typed. Robolectric's activity
     * keeps a current focus of its own, which is handed the window's.
     */
    private fun enter(amount: GetPaymentAmountActivity, row: Int, field: EditText, digits: String) {
        amount.findViewById<View>(row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(field.isFocused)
        // The focus the window reports after the tap is copied into the shadow, so code that reads
        // the activity's current focus sees the field.
        shadowOf(amount).setCurrentFocus(amount.window.currentFocus)
        field.setText(digits)
    }

    /** The form's amount row opens the amount screen, whose hours at a rate (and other expenses) go back to the form. */
    private fun amount(form: ActivityController<RequestPaymentActivity>, rate: String, hours: String, expenses: String?,
                       before: (GetPaymentAmountActivity) -> Unit = {}) {
        // The amount screen is started for a result and only peeked at here; answer() later takes
        // that same intent and checks request code 200.
        form.get().paymentItem.performClick()
        val amount = Robolectric.buildActivity(GetPaymentAmountActivity::class.java,
            shadowOf(form.get()).peekNextStartedActivityForResult().intent).setup().get()
        before(amount)
        // The digits are typed without a decimal point: "2000" at the hourly rate, with "3" hours,
        // gives the total of 60 that pay() expects, so the rate field reads 2000 as 20.00.
        enter(amount, R.id.navigation_item_hourly_rate, amount.hourlyRateEdit, rate)
        enter(amount, R.id.navigation_item_hours_worked, amount.hoursWorkedEdit, hours)
        if (expenses != null) enter(amount, R.id.navigation_item_other_expenses, amount.otherExpensesEdit, expenses)
        amount.findViewById<View>(R.id.ok).performClick()
        // OK must finish the amount screen; a value it rejects would leave it open, as the
        // flagging test shows.
        assertTrue(amount.isFinishing)
        answer(form, 200, shadowOf(amount).resultIntent)
    }

    /** The form's service row opens the service picker, whose tapped service goes back to the form. */
    private fun service(form: ActivityController<RequestPaymentActivity>) {
        form.get().careTypeItem.performClick()
        val opened = shadowOf(form.get()).peekNextStartedActivityForResult().intent
        assertEquals(CarePickerActivity::class.java.name, opened.component!!.className)
        val picker = Robolectric.buildActivity(CarePickerActivity::class.java, opened).setup().get()
        val row = picker.findViewById<View>(R.id.tutoring_layout)
        val now = SystemClock.uptimeMillis()
        // The row gets a real down-and-up touch pair 50 ms apart at the same point, instead of
        // performClick.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // Request code 100 is the service picker's, and the tapped service must then show as the
        // form's service row.
        answer(form, 100, shadowOf(picker).resultIntent)
        assertEquals("Tutoring", (form.get().careTypeItem.centerView as TextView).text.toString())
    }

    /**
     * The caregiver is added to the backend state directly rather than signed in. Its member type
     * is set after creation.
     */
    private fun caregiver(): BackendState.Member = server.state().addMember("sam@example.com", "secret12",
        JsonObject().apply { addProperty("firstName", "Sam"); addProperty("lastName", "Carter") }).apply { memberType = "SITTER" }

    /** The signed-in family writes to the caregiver from the new-message screen; the thread the server began is answered. */
    private fun write(caregiver: BackendState.Member): String {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Compose is started from a bare host activity, and the intent it queues builds the
        // compose screen.
        NewMessageComposeActivity.startComposeActivity(host, caregiver.id.toLong(), true, ServiceCategory.CHILD_CARE, 0L, "", "Sam")
        val compose = Robolectric.buildActivity(NewMessageComposeActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        compose.findViewById<EditText>(R.id.message_text).setText("Can you tutor on Thursdays?")
        shadowOf(compose).clickMenuItem(R.id.send_message)
        // The thread id comes from the compose screen's result once it finishes; the !! fails the
        // test if sending gave none.
        idleUntil { compose.isFinishing }
        return shadowOf(compose).resultIntent.getStringExtra("ThreadId")!!
    }

    /** $20 an hour for 3 hours of tutoring, paid once the form has the caregiver's profile and the charge. */
    private fun pay(form: ActivityController<RequestPaymentActivity>, name: String = "Sam Carter") {
        val screen = form.get()
        assertEquals("Pay $name", screen.requestPaymentButton.text.toString())
        amount(form, "2000", "3", null)
        service(form)
        // Paying needs three things the form loads: the computed total, the caregiver's profile,
        // and the button being enabled. Tapping sooner could send nothing.
        idleUntil { screen.total > 0.0 && screen.providerProfile != null && screen.requestPaymentButton.isEnabled }
        // 20.00 an hour times 3 hours gives 60.0; the 0.001 delta allows for floating point.
        assertEquals(60.0, screen.total, 0.001)
        screen.requestPaymentButton.performClick()
    }

    private fun paidTo(caregiver: BackendState.Member, form: RequestPaymentActivity): JsonObject {
        idleUntil { form.findViewById<View>(R.id.confirmation_box).visibility == View.VISIBLE }
        // single() fails on zero payments as well as on several, so a declined earlier attempt
        // must have stored nothing.
        val paid = PaymentRoutes.of(server.state()).payments.single()
        assertEquals(caregiver.id.toLong(), paid.get("providerId").asLong)
        assertEquals(60.0, paid.get("total").asDouble, 0.001)
        // The service id sent must be the form's own, as chosen in service().
        assertEquals(form.serviceId, paid.get("serviceId").asString)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        return paid
    }

    @Test fun aFamilyPaysFromAConversationOnceItsCardIsOnFile() {
        val caregiver = caregiver()
        signIn(server, "dana@example.com", "SEEKER")
        val thread = write(caregiver)
        bindUploads()
        val inbox = Robolectric.buildActivity(Activity::class.java).setup().get()
        ConversationActivity.start(inbox, thread, 0L, false, 0.0)
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(inbox).nextStartedActivity).setup().visible().get()
        idleUntil { conversation.conversation?.profile != null }
        shadowOf(conversation).clickMenuItem(R.id.action_pay)
        val opened = shadowOf(conversation).nextStartedActivityForResult
        // 10010 is the request code the conversation uses to start the payment form.
        assertEquals(10010, opened.requestCode)
        val form = Robolectric.buildActivity(RequestPaymentActivity::class.java, opened.intent).setup()

        // The button names the caregiver as first name and last initial when the form comes from a
        // conversation.
        pay(form, "Sam C.")
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Add a credit card to pay with.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // Without a card on file, the tap only shows the alert and the server keeps no payment.
        assertTrue(PaymentRoutes.of(server.state()).payments.isEmpty())
        ShadowAlertDialog.getLatestAlertDialog().dismiss()

        // The form keeps its amount and service, so once a card is added a second tap pays.
        addCardOnFile()
        form.get().requestPaymentButton.performClick()
        paidTo(caregiver, form.get())
    }

    /** "My Payments" with no payment yet: its pay button opens the contacts, whose caregiver opens the payment form. */
    private fun formFromMyPayments(): Pair<ActivityController<InstantPaymentActivity>, ActivityController<RequestPaymentActivity>> {
        val myPayments = Robolectric.buildActivity(InstantPaymentActivity::class.java).setup().visible()
        idleUntil { myPayments.get().findViewById<View>(R.id.empty_view)?.visibility == View.VISIBLE }
        // The second child of the empty view is the control that starts the contact list.
        myPayments.get().findViewById<ViewGroup>(R.id.empty_view).getChildAt(1).performClick()
        val contacts = Robolectric.buildActivity(SelectContactActivity::class.java, shadowOf(myPayments.get()).nextStartedActivity).setup().get()
        // My Payments is paused and stopped like a screen left behind, so the recurring flow can
        // restart it later and have it reload.
        myPayments.pause().stop()
        // One contact is expected: the caregiver the family wrote to before.
        idleUntil { contacts.contacts.size == 1 }
        val list = contacts.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is measured and laid out by hand at 1000 by 2000 so that its first row exists
        // as a child view to click.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idle()
        list.getChildAt(0).performClick()
        return myPayments to Robolectric.buildActivity(RequestPaymentActivity::class.java,
            shadowOf(contacts).nextStartedActivityForResult.intent).setup()
    }

    @Test fun aFamilyPaysACaregiverPickedFromItsContactsInMyPayments() {
        val caregiver = caregiver()
        signIn(server, "dana@example.com", "SEEKER")
        write(caregiver)
        addCardOnFile()
        val form = formFromMyPayments().second
        pay(form)
        paidTo(caregiver, form.get())
    }

    @Test fun aFamilyWithAPaidPlanPaysFromTheCaregiversProfile() {
        val caregiver = caregiver()
        caregiver.profile.addProperty("serviceId", "CHILDCARE")
        val family = signIn(server, "dana@example.com", "SEEKER")
        // markPaid gives the family a paid plan on the backend, and the next line copies it into
        // the session the app reads.
        PaymentRoutes.of(server.state()).markPaid(family)
        // the paid plan, as the family's log-in keeps it
        (SessionState.getInstance() as SessionState).subscriptionType = family.subscriptionType
        addCardOnFile()
        // The Hoopla applicants list's row tap opens the caregiver's profile.
        val applicants = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The family's click on the row, carrying the caregiver's member id, starts the profile
        // activity that is built next.
        ItemListener(applicants, 21).onItemClick(JSONObject().put("memberId", caregiver.id), "CHILDCARE")
        val profile = Robolectric.buildActivity(HooplaProviderProfileActivity::class.java, shadowOf(applicants).nextStartedActivity)
            .setup().visible().get()
        // The pay button is tapped only once it is visible, and the form is built only after the
        // profile has started it.
        idleUntil { profile.findViewById<View>(R.id.payCTA)?.visibility == View.VISIBLE }
        profile.findViewById<View>(R.id.payCTA).performClick()
        idleUntil { shadowOf(profile).peekNextStartedActivityForResult() != null }

        val form = Robolectric.buildActivity(RequestPaymentActivity::class.java, shadowOf(profile).nextStartedActivityForResult.intent).setup()
        pay(form)
        paidTo(caregiver, form.get())
    }

    /**
     * The caregiver requests a payment from a family picked from the contacts; the family, back in the app, opens the
     * form for that request and declines it, flagging it with a comment, which the server keeps.
     */
    @Test fun theCaregiverRequestsAPaymentWhichTheFamilyFlags() {
        // The family signs in first only so it exists on the backend; the caregiver's sign-in
        // after it is the session the request runs under.
        val family = signIn(server, "dana@example.com", "SEEKER")
        signIn(server, "sam@example.com", "SITTER")
        // The contact list gets its details through the intent extra, naming the family's id,
        // instead of loading them.
        val details = ContactDetails(listOf(SeekerContact("Salem, MA", "Dana Lee", null, "2026-12-10", family.id.toLong())), 1)
        val contacts = Robolectric.buildActivity(P2PContactsActivity::class.java,
            Intent(context, P2PContactsActivity::class.java).putExtra("arg_contact_details", details)).setup().get()
        val list = contacts.supportFragmentManager.findFragmentByTag("p2p_contacts")!!.requireView() as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idle()
        list.getChildAt(0).performClick()

        val form = Robolectric.buildActivity(RequestPaymentActivity::class.java, shadowOf(contacts).nextStartedActivityForResult.intent).setup()
        val screen = form.get()
        assertEquals("Dana Lee", screen.title.toString())
        assertEquals("Request Payment", screen.requestPaymentButton.text.toString())
        // A request stays off until both amount and service are given.
        assertFalse(screen.requestPaymentButton.isEnabled)

        // 18.50 an hour times 4 hours is 74.00, plus 6.00 of other expenses, for 80.00. The server
        // gets the three amounts as amount, p2pAmount and reimbursementFees.
        amount(form, "1850", "4", "600") { amount ->
            // A flat total under the minimum keeps the amount screen open with its own message.
            amount.findViewById<SegmentControl>(R.id.payment_rate).selectSegment(1)
            enter(amount, R.id.navigation_item_flat_rate, amount.flatRateEdit, "400")
            // "400" as a flat rate is 4.00, below the 5.00 minimum, so OK keeps the screen open.
            // The hourly segment is then picked again before the hourly fields are filled.
            amount.findViewById<View>(R.id.ok).performClick()
            assertFalse(amount.isFinishing)
            assertEquals("The amount must be at least $5.00.", amount.findViewById<TextView>(R.id.flat_error).text.toString())
            amount.findViewById<SegmentControl>(R.id.payment_rate).selectSegment(0)
        }
        assertEquals("$80.00", (screen.paymentItem.centerView as TextView).text.toString())
        service(form)
        assertTrue(screen.requestPaymentButton.isEnabled)

        // The optional note goes to the server as the request's note.
        screen.optionalNote.setText("Thursday and Friday")
        screen.requestPaymentButton.performClick()
        val routes = PaymentRoutes.of(server.state())
        idleUntil { screen.findViewById<View>(R.id.confirmation_box).visibility == View.VISIBLE }
        val sent = routes.paymentRequests.single()
        assertEquals(family.id.toLong(), sent.get("seekerId").asLong)
        assertEquals(80.0, sent.get("amount").asDouble, 0.001)
        assertEquals(74.0, sent.get("p2pAmount").asDouble, 0.001)
        assertEquals(6.0, sent.get("reimbursementFees").asDouble, 0.001)
        assertEquals(screen.serviceId, sent.get("serviceId").asString)
        // The service id must be non-empty, so the equality above cannot pass on two empty
        // strings.
        assertTrue(screen.serviceId.isNotEmpty())
        assertEquals("Thursday and Friday", sent.get("note").asString)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // The family logs in again and opens the form for the request, as its notice opens it.
        signInAgain(server, family)
        val requestId = sent.get("paymentRequestId").asLong
        // provider_initiated with the request id makes the form load the caregiver's request. The
        // total shown after loading must be the requested 80.00.
        val pay = Robolectric.buildActivity(RequestPaymentActivity::class.java, Intent(context, RequestPaymentActivity::class.java)
            .putExtra("provider_name", "Sam Carter").putExtra("payment_request_id", requestId).putExtra("provider_initiated", true)).setup().get()
        idleUntil { (pay.paymentItem.centerView as TextView).text.toString() == "$80.00" }
        pay.findViewById<View>(R.id.decline_payment_btn).performClick()
        // Item 3 of the decline dialog is the one that opens the flag prompt checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3)
        val opened = shadowOf(pay).nextStartedActivity
        val prompt = Robolectric.buildActivity(GenericPromptActivity::class.java, opened).setup().visible().get()
        assertEquals("Flag request", prompt.title.toString())
        val comment = prompt.findViewById<EditText>(R.id.auto_bio)
        assertEquals("Tell us why you are flagging this payment request.", comment.hint.toString())
        // The options menu is created by hand with a RoboMenu so that the prompt's submit item
        // exists and can be checked.
        prompt.onCreateOptionsMenu(RoboMenu(prompt))
        val submit = prompt.promptState.submitItem as android.view.MenuItem
        // Submit stays disabled until a comment is typed.
        assertFalse(submit.isEnabled)
        comment.setText("Hours were wrong")
        assertTrue(submit.isEnabled)
        prompt.onOptionsItemSelected(submit)
        idleUntil { prompt.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).resultCode)
        // Declines are kept per family id, and the one declined request must carry the
        // FLAG_REQUEST reason and the typed comment.
        val kept = routes.declinedRequests[family.id]!!.single()
        assertEquals(requestId, kept.get("paymentRequestId").asLong)
        assertEquals("FLAG_REQUEST", kept.get("reason").asString)
        assertEquals("Hours were wrong", kept.get("comment").asString)
    }

    /**
     * A caregiver with a payout card takes recurring payments: the family pays weekly from the date picked on the
     * payments calendar (Pay stays off until it is), picking the caregiver from "My Payments", which then lists the
     * payment; its edit opens the form.
     */
    private fun recurringPaymentEdit(): Pair<ActivityController<InstantPaymentActivity>, ActivityController<RequestPaymentActivity>> {
        // The caregiver signs in and gets a payout card first; the family's sign-in then becomes
        // the session for the rest of the flow.
        val caregiver = signIn(server, "sam@example.com", "SITTER")
        caregiver.profile.apply { addProperty("firstName", "Sam"); addProperty("lastName", "Carter") }
        PaymentRoutes.of(server.state()).publishableKey = "pk_local"
        addPayoutCard()

        signIn(server, "dana@example.com", "SEEKER")
        write(caregiver)
        addCardOnFile()
        val (myPayments, form) = formFromMyPayments()
        val screen = form.get()
        // The recurring option is tapped only after the form says recurring payments are enabled
        // for this caregiver.
        idleUntil { screen.enableRecurringPayments }
        screen.findViewById<View>(R.id.recurring_payment).performClick()
        // Without its start date the recurring payment is not sent: Pay stays off once the amount and service are in.
        amount(form, "2000", "3", null)
        service(form)
        // Besides the total and profile, this waits until audioCreditsRequested is false, so the
        // disabled button is checked after the form's loading has ended.
        idleUntil { screen.total > 0.0 && screen.providerProfile != null && !screen.audioCreditsRequested }
        assertFalse(screen.requestPaymentButton.isEnabled)
        screen.findViewById<View>(R.id.starting_on).performClick()
        val opened = shadowOf(screen).peekNextStartedActivityForResult()
        assertEquals(CalendarActivity::class.java.name, opened.intent.component!!.className)
        val picker = Robolectric.buildActivity(CalendarActivity::class.java, opened.intent).setup().get()
        assertEquals("Select Start Date", picker.title.toString())
        val calendarView = picker.findViewById<MaterialCalendarView>(R.id.calendar_view)
        // The date is chosen through the calendar's date listener. Its month argument counts from
        // zero, which is why 2 shows as the third month in the label below.
        CalendarDateListener(picker, calendarView).onDateSelected(calendarView, CalendarDay.from(2027, 2, 5), true)
        assertTrue(picker.isFinishing)
        // 400 is the calendar's request code; the picked date comes back through answer() like the
        // other child screens.
        answer(form, 400, shadowOf(picker).resultIntent)
        assertEquals("Friday, Mar 5", (screen.findViewById<NavigationItem>(R.id.starting_on).rightView as TextView).text.toString())
        assertTrue(screen.requestPaymentButton.isEnabled)
        screen.requestPaymentButton.performClick()
        // A recurring payment is sent with WEEKLY as its frequency.
        assertEquals("WEEKLY", paidTo(caregiver, screen).get("frequency").asString)

        // Back on "My Payments", the list is loaded again and shows the payment.
        val list = myPayments.restart().resume().get()
        idleUntil { list.findViewById<TextView>(R.id.name)?.text?.isNotEmpty() == true }
        assertEquals("Sam Carter", list.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("$60.00", list.findViewById<TextView>(R.id.amount).text.toString())
        assertEquals("Next payment 3/5/2027", list.findViewById<TextView>(R.id.next_date).text.toString())
        list.findViewById<View>(R.id.edit_button).performClick()
        val edit = shadowOf(list).nextStartedActivityForResult
        // 1009 is the request code of the edit form, whose result the list handles in the cancel
        // test.
        assertEquals(1009, edit.requestCode)
        return myPayments to Robolectric.buildActivity(RequestPaymentActivity::class.java, edit.intent).setup()
    }

    @Test fun aRecurringPaymentEditedToMonthlyIsSavedOnTheServerAndHandedBack() {
        // Only the form is used; the My Payments controller is not needed for this test.
        val screen = recurringPaymentEdit().second.get()
        assertEquals("Save", screen.requestPaymentButton.text.toString())
        screen.findViewById<View>(R.id.monthly_layout).performClick()
        screen.requestPaymentButton.performClick()
        idleUntil { screen.isFinishing }
        // The server keeps one recurring payment, and it must now be monthly.
        assertEquals("MONTHLY", PaymentRoutes.of(server.state()).recurringPayments.values.single().get("frequency").asString)
        val result = shadowOf(screen).resultIntent
        assertEquals("MONTHLY", result.getStringExtra("frequency"))
        // A change of frequency keeps the next payment date as picked on the calendar.
        assertEquals("2027-03-05", result.getStringExtra("nextPaymentDate"))
    }

    @Test fun skippingTheNextPaymentOfAWeeklyScheduleMovesItsDateOnAWeek() {
        val screen = recurringPaymentEdit().second.get()
        // Skipping is called directly with the button as its view, and the confirmation dialog's
        // positive button is then pressed.
        screen.skipNextPayment(screen.requestPaymentButton)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { screen.isFinishing }
        // The next date moves seven days on from the picked date, one weekly step.
        assertEquals("2027-03-12", shadowOf(screen).resultIntent.getStringExtra("nextPaymentDate"))
    }

    @Test fun aCancelledRecurringPaymentLeavesMyPayments() {
        val (myPayments, form) = recurringPaymentEdit()
        val screen = form.get()
        screen.findViewById<View>(R.id.cancel).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { screen.isFinishing }
        // Cancelling changes the recurring payment's status on the server to CANCELLED.
        assertEquals("CANCELLED", PaymentRoutes.of(server.state()).recurringPayments.values.single().get("status").asString)
        val list = myPayments.get()
        // The edit form's result is given to My Payments, and after that the list must show its
        // empty view with the non-empty view gone.
        shadowOf(list).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idleUntil { list.findViewById<View>(R.id.empty_view)?.visibility == View.VISIBLE }
        assertEquals(View.GONE, list.findViewById<View>(R.id.not_empty_view).visibility)
    }
}
