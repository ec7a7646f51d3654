/*
 * Opens the emergency-contacts screen and fills both contacts and the member's phone, checking
 * that save turns off when one field is emptied. After saving, it reads what the server's
 * BucRoutes recorded. A second screen opened against the same server state must then show the
 * saved values and have save enabled.
 */
package com.drarivia.enterprisebenefits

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
import com.drarivia.enterprisebenefits.features.buc.EmergencyContactsActivity
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.backend.BucRoutes

/**
 * A backup-care booking's emergency contacts (the screen opened by its Intent with the booking; nothing in the tree
 * starts it): the two contacts and the member's own phone and relationship are saved to the server and shown again;
 * save stays off while a field is empty (the view model's check).
 */
@RunWith(HostRunner::class)
class EmergencyContactsTest {
    /**
     * The booking is passed under BucInputObject's qualified name; setup() takes the activity
     * through create, start and resume before the test touches its views.
     */
    private fun open() = Robolectric.buildActivity(EmergencyContactsActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), EmergencyContactsActivity::class.java)
            .putExtra(BucInputObject::class.qualifiedName, BucInputObject(zipCode = "78701"))).setup().get()

    /**
     * Sets the text on the inner edit field, the same path a user's typing takes, rather than on
     * the CareTextInput wrapper.
     */
    private fun EmergencyContactsActivity.type(id: Int, text: String) = findViewById<CareTextInput>(id).textInputEditText.setText(text)

    private fun EmergencyContactsActivity.field(id: Int) = findViewById<CareTextInput>(id).text

    /**
     * The relationship value doubles as the pill's view tag, so a test can pick a pill by the same
     * string the server later stores.
     */
    private fun EmergencyContactsActivity.choose(pills: Int, relationship: String) =
        findViewById<SelectionPillsLayout>(pills).findViewWithTag<View>(relationship).performClick()

    @Test fun contactsEnteredAreSavedAndShownAgain() {
        val server = startBackend()
        try {
            val routes = BucRoutes.of(server.state())
            val screen = open()
            val save = screen.findViewById<Button>(R.id.btnSave)
            // The hidden progress bar marks the end of the first load, so fields are typed only
            // after the screen has what the server holds.
            idleUntil { screen.findViewById<View>(R.id.progressBuc).visibility == View.GONE }
            assertEquals("Emergency contacts", screen.findViewById<TextView>(R.id.tvHeader).text.toString())
            screen.type(R.id.inputFirstName, "Ana"); screen.type(R.id.inputLastName, "Ruiz")
            screen.type(R.id.inputPrimaryPhone, "5125550101"); screen.choose(R.id.pillsRelationship, "GRANDPARENT")
            screen.type(R.id.inputContactName, "Ben"); screen.type(R.id.inputMiddleName, "Cole")
            screen.type(R.id.inputSecondaryPhone, "5125550102"); screen.choose(R.id.pillsDependent, "FRIEND")
            screen.type(R.id.inputTertiaryPhone, "5125550100")
            assertTrue(save.isEnabled)
            // Emptying the middle name alone disables save, and typing it back re-enables it, so
            // this field is part of the view model's check.
            screen.type(R.id.inputMiddleName, "")
            assertFalse(save.isEnabled)
            screen.type(R.id.inputMiddleName, "Cole")
            save.performClick()
            idleUntil { screen.isFinishing }
            // Contacts are recorded in order: the first contact's fields come first, the second
            // contact's fields come second.
            assertEquals(listOf("Ana", "Ben"), routes.emergencyContacts.map { it.asJsonObject.get("firstName").asString })
            assertEquals("FRIEND", routes.emergencyContacts[1].asJsonObject.get("relationship").asString)
            // The third phone field is sent as the member's own phone, not as a third contact.
            assertEquals("5125550100", routes.memberPhone)

            // A fresh screen loads from the same server state, so anything it shows must have come
            // back from the save.
            val again = open()
            idleUntil { again.field(R.id.inputFirstName) == "Ana" }
            assertEquals("Cole", again.field(R.id.inputMiddleName))
            assertEquals("5125550102", again.field(R.id.inputSecondaryPhone))
            assertEquals("5125550100", again.field(R.id.inputTertiaryPhone))
            assertTrue(again.findViewById<SelectionPillsLayout>(R.id.pillsDependent).findViewWithTag<View>("FRIEND").isSelected)
            assertTrue(again.findViewById<Button>(R.id.btnSave).isEnabled)
        } finally {
            server.stop()
        }
    }
}
