package com.drarivia.scheduling.bookingCreate

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.care.bookings.navigation.BookingNavigatorImpl
import app.resources.CareBaseApplication
import app.ui.MultilineEditDialog
import care.model.ProviderProfile
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.safety.signIn
import com.drarivia.scheduling.R
import com.drarivia.scheduling.bookingDetail.CaregiverBookingDetailActivity
import com.google.gson.JsonObject
import java.util.Calendar
import java.util.Date
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.BackendState
import stubs.backend.PaymentRoutes

/** Mar 5, 2030 at [hour]. */
fun at(hour: Int): Date = Calendar.getInstance().apply { set(2030, Calendar.MARCH, 5, hour, 0, 0); set(Calendar.MILLISECOND, 0) }.time

/** The caregiver Ann Berg of Austin on file, and the family Fay Reed signed in with a card on file. */
fun familyAndCaregiver(server: BackendServer): BackendState.Member {
    val ann = server.state().addMember("ann@example.com", "secret12", JsonObject().apply {
        addProperty("firstName", "Ann"); addProperty("lastName", "Berg")
        addProperty("zip", "78701"); addProperty("city", "Austin"); addProperty("state", "TX")
    }).apply { memberInclination = "SITTER" }
    val family = signIn(server, "fay@example.com", "SEEKER")
    family.profile.apply { addProperty("firstName", "Fay"); addProperty("lastName", "Reed") }
    PaymentRoutes.of(server.state()).cardProfiles[family.id] = JsonObject().apply { addProperty("lastFourDigits", "4242") }
    return ann
}

/** The classic confirmation, opened by its Launcher for Ann ([caregiverId], $20 an hour) from 9 to 12 for one child. */
fun openConfirmation(caregiverId: Int, zip: String = "78701"): ConfirmBookingDetailsActivity {
    val profile = ProviderProfile(JSONObject(providerDetailsJson(years = 4, name = "Ann Berg", providerId = caregiverId,
        general = ""","userUUID":"u-$caregiverId"""", more = ""","jobInterests":[{"interestType":"ONE_TIME","preferences":
        {"ratesByNumberOfChildren":[{"numberOfChildren":1,"rate":20}]}}]""")), true)
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    ConfirmBookingDetailsActivity.start(host, profile, emptyList(), zip, at(9), at(12), 1, 7)
    return Robolectric.buildActivity(ConfirmBookingDetailsActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
}

/** The notes typed in the confirmation's notes dialog. */
fun writeNotes(screen: ConfirmBookingDetailsActivity, text: String) {
    screen.findViewById<View>(R.id.notes_view).performClick()
    // The dialog takes focus and shows the keyboard 200 ms after it starts, before the member types.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
    val dialog = screen.supportFragmentManager.findFragmentByTag("dialog") as MultilineEditDialog
    dialog.requireView().findViewById<EditText>(R.id.multiline_edittext).setText(text)
    dialog.requireView().findViewById<View>(R.id.done).performClick()
}

/** Fay's request of Ann for three hours with [notes], sent from the classic confirmation; the request-sent page's Intent. */
fun requestBooking(server: BackendServer, notes: String = "Bedtime is at eight"): Intent {
    val screen = openConfirmation(familyAndCaregiver(server).id)
    writeNotes(screen, notes)
    idleUntil { screen.findViewById<View>(R.id.request_cta).isEnabled }
    screen.findViewById<View>(R.id.request_cta).performClick()
    idleUntil { screen.isFinishing }
    return shadowOf(screen).nextStartedActivity
}

/** A booking's details, opened by the app's booking navigator (for the member type the session holds). */
fun openBooking(bookingId: String): CaregiverBookingDetailActivity {
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    (CareBaseApplication.singleton().component.bookingNavigator() as BookingNavigatorImpl).openBooking(host, bookingId)
    return Robolectric.buildActivity(CaregiverBookingDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
}
