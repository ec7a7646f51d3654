/*
 * Seeds the server's in-home address and opens the details screen, checking the address line and
 * the summary line. It then opens the edit screen for result with the address. An empty first
 * address line must show its footer message and keep the screen open. A full save must reach the
 * server and, once the edit screen's result is handed back, show on the same details screen. A
 * newly opened details screen must show the same values again.
 */
package com.drarivia.enterprisebenefits

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.features.buc.InHomeBucEditActivity
import com.drarivia.enterprisebenefits.features.buc.InHomeBucViewActivity
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BucRoutes

/**
 * A backup-care booking's in-home details (the screen opened by its Intent with the booking; nothing in the tree
 * starts it): the member's address as the server keeps it is shown; the address opens the edit screen, where the
 * address's first line, the pets, parking and notes are entered; its save is kept by the server and shown on the
 * details again, and on the details opened afresh. An address without its first line shows the screen's message.
 */
@RunWith(HostRunner::class)
class InHomeBucTest {
    /**
     * Unlike the emergency-contacts screen, this one takes the booking under BucInputObject's
     * simple name.
     */
    private fun openView() = Robolectric.buildActivity(InHomeBucViewActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), InHomeBucViewActivity::class.java)
            .putExtra(BucInputObject::class.simpleName, BucInputObject(zipCode = "78701"))).setup().get()

    @Test fun detailsShownEditedSavedAndShownAgain() {
        val server = startBackend()
        try {
            val routes = BucRoutes.of(server.state())
            routes.daysRemaining = 5
            // The second address line is seeded empty; the summary line below is built only from
            // city, state and ZIP code.
            listOf("addressLine1" to "12 Elm St", "addressLine2" to "", "city" to "Austin", "state" to "TX", "zip" to "78701")
                .forEach { (k, v) -> routes.inHomeAddress.addProperty(k, v) }

            val view = openView()
            val pets = view.findViewById<TextView>(R.id.pets_view)
            // The summary line fills only after the load, so a non-empty text marks the load as
            // finished.
            idleUntil { pets.text.isNotEmpty() }
            assertEquals("12 Elm St", view.findViewById<TextView>(R.id.name_view).text.toString())
            // City, state and ZIP code come first, then each detail after a bullet; with no pets
            // selected the line reads "No pets".
            assertEquals("Austin, TX 78701 \u2022 No pets", pets.text.toString())
            assertTrue(view.findViewById<Button>(R.id.edit_button).isEnabled)

            view.findViewById<View>(R.id.address_container).performClick()
            val opened = shadowOf(view).nextStartedActivityForResult
            // The result handed back below is matched to the details screen by this request code.
            assertEquals(1001, opened.requestCode)
            val edit = Robolectric.buildActivity(InHomeBucEditActivity::class.java, opened.intent).setup().get()
            val line1 = edit.findViewById<CareTextInput>(R.id.first_input)
            assertEquals("12 Elm St", line1.text)
            // Clearing the first line and saving must set the footer message and leave the edit
            // screen open.
            line1.textInputEditText.setText("")
            edit.findViewById<Button>(R.id.save_button).performClick()
            assertEquals("Enter your street address",
                line1.findViewById<TextView>(R.id.footerView).text.toString())
            assertFalse(edit.isFinishing)

            line1.textInputEditText.setText("40 Oak Ave")
            // Pills are found by tag; both parking pills are tapped, and the server and summary
            // then show both, so the selections add up rather than replace each other.
            edit.findViewById<SelectionPillsLayout>(R.id.pet_pills).findViewWithTag<View>("id_small_dog").performClick()
            edit.findViewById<SelectionPillsLayout>(R.id.parking_pills).findViewWithTag<View>("id_free_parking").performClick()
            edit.findViewById<SelectionPillsLayout>(R.id.parking_pills).findViewWithTag<View>("id_paid_parking").performClick()
            edit.findViewById<TextView>(R.id.description_input).text = "Gate code 1234"
            edit.findViewById<Button>(R.id.save_button).performClick()
            idleUntil { edit.isFinishing }
            assertEquals("40 Oak Ave", routes.inHomeAddress.get("addressLine1").asString)
            // Pets are sent as a JSON array of names such as SMALL_DOG, not the pill tags.
            assertEquals("[\"SMALL_DOG\"]", routes.inHomeDetails.get("pets").toString())
            assertTrue(routes.inHomeDetails.get("paidParking").asBoolean)
            assertEquals("Gate code 1234", routes.inHomeDetails.get("caregiverNotes").asString)

            assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
            // Handing the edit screen's result to the details screen updates it without a new
            // load, so the next checks cover the result path.
            shadowOf(view).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
            assertEquals("40 Oak Ave", view.findViewById<TextView>(R.id.name_view).text.toString())
            // The details list every selection in the order pets, then free parking, then paid
            // parking.
            assertEquals("Austin, TX 78701 \u2022 Small dog \u2022 Free parking \u2022 Paid parking", pets.text.toString())
            assertEquals("Gate code 1234", view.findViewById<TextView>(R.id.notes_text_input).text.toString())

            // A fresh details screen reads from the server, so the saved details must come back
            // from it too.
            val again = openView()
            val kept = again.findViewById<TextView>(R.id.pets_view)
            idleUntil { kept.text.isNotEmpty() }
            assertEquals("Austin, TX 78701 \u2022 Small dog \u2022 Free parking \u2022 Paid parking", kept.text.toString())
            assertEquals("Gate code 1234", again.findViewById<TextView>(R.id.notes_text_input).text.toString())
        } finally {
            server.stop()
        }
    }
}
