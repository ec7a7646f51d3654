package com.drarivia.payments

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.SegmentControl
import com.drarivia.payments.model.ContactDetails
import com.drarivia.payments.model.SeekerContact
import com.drarivia.payments.ui.CalendarActivity
import com.drarivia.payments.ui.GetPaymentAmountActivity
import com.drarivia.payments.ui.RequestPaymentActivity
import com.drarivia.payments.ui.p2p.contacts.P2PContactsActivity
import com.drarivia.safety.signIn
import com.drarivia.scheduling.ui.bookings.CarePickerActivity
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import paymentui.CalendarDateListener
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/**
 * A caregiver requests a payment from a family: the family picked from the contacts, the amount from the amount screen
 * and the service from the picker fill the form, and the request reaches the server with them.
 */
@RunWith(HostRunner::class)
class RequestPaymentTest {
    private val server: BackendServer = startBackend()

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    /** The amount or service screen answers as the form resumes, as it does on returning to it. */
    private fun answer(form: ActivityController<RequestPaymentActivity>, requestCode: Int, data: Intent) {
        val started = shadowOf(form.get()).nextStartedActivityForResult
        assertEquals(requestCode, started.requestCode)
        form.pause()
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
        shadowOf(amount).setCurrentFocus(amount.window.currentFocus)
        field.setText(digits)
    }

    @Test fun aTotalUnderTheMinimumShowsTheAmountScreensOwnMessage() {
        signIn(server, "sam@example.com", "SITTER")
        val amount = Robolectric.buildActivity(GetPaymentAmountActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), GetPaymentAmountActivity::class.java).putExtra("serviceType", "Tutoring")).setup().get()
        amount.findViewById<SegmentControl>(R.id.payment_rate).selectSegment(1)
        assertEquals(1, amount.tabPosition)
        enter(amount, R.id.navigation_item_flat_rate, amount.flatRateEdit, "400")
        assertEquals("4.00", amount.flatTotalText.text.toString())
        amount.findViewById<View>(R.id.ok).performClick()
        assertFalse(amount.isFinishing)
        val error = amount.findViewById<TextView>(R.id.flat_error)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("The amount must be at least $5.00.", error.text.toString())
    }

    @Test fun theCaregiverRequestsAPaymentFromAFamily() {
        signIn(server, "sam@example.com", "SITTER")
        val details = ContactDetails(listOf(SeekerContact("Salem, MA", "Dana Lee", null, "2026-12-10", 42)), 1)
        val contacts = Robolectric.buildActivity(P2PContactsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), P2PContactsActivity::class.java).putExtra("arg_contact_details", details))
            .setup().get()
        val list = contacts.supportFragmentManager.findFragmentByTag("p2p_contacts")!!.requireView() as RecyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idle()
        list.getChildAt(0).performClick()
        val opened = shadowOf(contacts).nextStartedActivityForResult

        val form = Robolectric.buildActivity(RequestPaymentActivity::class.java, opened.intent).setup()
        val screen = form.get()
        assertEquals("Dana Lee", screen.title.toString())
        assertEquals("Request Payment", screen.requestPaymentButton.text.toString())
        assertFalse(screen.requestPaymentButton.isEnabled)

        screen.paymentItem.performClick()
        val amount = Robolectric.buildActivity(GetPaymentAmountActivity::class.java,
            shadowOf(screen).peekNextStartedActivityForResult().intent).setup().get()
        enter(amount, R.id.navigation_item_hourly_rate, amount.hourlyRateEdit, "1850")
        enter(amount, R.id.navigation_item_hours_worked, amount.hoursWorkedEdit, "4")
        enter(amount, R.id.navigation_item_other_expenses, amount.otherExpensesEdit, "600")
        assertEquals("18.50", amount.hourlyRateEdit.text.toString())
        assertEquals("80.00", amount.hourlyTotalText.text.toString())
        amount.findViewById<View>(R.id.ok).performClick()
        assertTrue(amount.isFinishing)
        answer(form, 200, shadowOf(amount).resultIntent)
        assertEquals("$80.00", (screen.paymentItem.centerView as TextView).text.toString())

        screen.careTypeItem.performClick()
        assertEquals(CarePickerActivity::class.java.name, shadowOf(screen).peekNextStartedActivityForResult().intent.component!!.className)
        answer(form, 100, Intent().putExtra("job_type", "Tutoring"))
        assertEquals("Tutoring", (screen.careTypeItem.centerView as TextView).text.toString())
        assertTrue(screen.requestPaymentButton.isEnabled)

        screen.optionalNote.setText("Thursday and Friday")
        screen.requestPaymentButton.performClick()
        val requests = PaymentRoutes.of(server.state()).paymentRequests
        idleUntil { screen.findViewById<View>(R.id.confirmation_box).visibility == View.VISIBLE }
        assertEquals(1, requests.size)
        val sent = requests[0]
        assertEquals(42L, sent.get("seekerId").asLong)
        assertEquals(80.0, sent.get("amount").asDouble, 0.001)
        assertEquals(74.0, sent.get("p2pAmount").asDouble, 0.001)
        assertEquals(6.0, sent.get("reimbursementFees").asDouble, 0.001)
        assertEquals(screen.serviceId, sent.get("serviceId").asString)
        assertTrue(screen.serviceId.isNotEmpty())
        assertEquals("Thursday and Friday", sent.get("note").asString)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test fun theStartDateOfARecurringPaymentPickedOnThePaymentsCalendarShowsOnTheForm() {
        signIn(server, "dana@example.com", "SEEKER")
        val form = Robolectric.buildActivity(RequestPaymentActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), RequestPaymentActivity::class.java)
                .putExtra("provider_name", "Sam Carter").putExtra("payee_member_id", 42L)
                .putExtra("enable_recurring_payments", true)).setup()
        val screen = form.get()
        screen.findViewById<View>(R.id.starting_on).performClick()
        val opened = shadowOf(screen).peekNextStartedActivityForResult()
        assertEquals(CalendarActivity::class.java.name, opened.intent.component!!.className)

        val picker = Robolectric.buildActivity(CalendarActivity::class.java, opened.intent).setup().get()
        assertEquals("Select Start Date", picker.title.toString())
        val calendarView = picker.findViewById<MaterialCalendarView>(R.id.calendar_view)
        CalendarDateListener(picker, calendarView).onDateSelected(calendarView, CalendarDay.from(2027, 2, 5), true)
        assertTrue(picker.isFinishing)
        answer(form, 400, shadowOf(picker).resultIntent)
        assertEquals("Friday, Mar 5", (screen.findViewById<NavigationItem>(R.id.starting_on).rightView as TextView).text.toString())
        assertEquals("2027-03-05", screen.nextPaymentDate)
    }
}
