/*
 * One test walks from the pet list to the stored claim against a local backend. Two pets are kept,
 * and the list is laid out by hand so its rows exist. The second pet is checked, and the caregiver
 * form is filled field by field with a four-digit ZIP tried first. The claim is then confirmed on
 * the summary and read back from what the server stored.
 */
package com.drarivia.enterprisebenefits

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.features.reimburse.pet.network.ReimbursePetNetworkActivity
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A pet-care claim, from the claim type screen's pet care: the member's pets load as the server keeps them, continue
 * stays off until one is checked, and the checked pet goes with the claim to the caregiver's details, whose submit stays
 * off until every detail is in and the ZIP code has five digits; the claim's summary then sends the claim with the
 * pet and the caregiver's details, which the server keeps.
 */
@RunWith(HostRunner::class)
class ReimbursePetWhoTest {
    @Test fun checkedPetGoesWithTheClaim() {
        val server = startBackend()
        try {
            // Neither pet has a petId in this JSON.
            keepPets("""{"pets":[{"petType":"DOG","name":"Rex"},{"petType":"CAT","name":"Tom"}]}""")
            val who = openPets()
            assertEquals("Who received care?", who.findViewById<TextView>(R.id.tvHeader).text.toString())
            val list = who.findViewById<RecyclerView>(R.id.recyclerview_who_received_care_reimburse)
            idleUntil { list.adapter?.itemCount == 2 }
            // With pets kept, the update link is shown.
            assertEquals(View.VISIBLE, who.findViewById<View>(R.id.text_view_update_details_link).visibility)
            // RecyclerView only creates its row views during layout, so without this measure and
            // layout findViewHolderForAdapterPosition finds no holder.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            val continueButton = who.findViewById<Button>(R.id.button_pet_who_reimburse)
            assertFalse(continueButton.isEnabled)
            val tom = list.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("Tom", tom.findViewById<TextView>(R.id.who_item_name).text.toString())
            // Setting isChecked on the second row's box, with no click, is enough to turn Continue
            // on.
            tom.findViewById<CheckBox>(R.id.who_item_check).isChecked = true
            assertTrue(continueButton.isEnabled)
            continueButton.performClick()

            val caregiver = opened(who, ReimbursePetNetworkActivity::class)
            assertEquals("Caregiver details", caregiver.findViewById<TextView>(R.id.tvHeader).text.toString())
            fun type(id: Int, text: String) = caregiver.findViewById<CareTextInput>(id).textInputEditText.setText(text)
            val submit = caregiver.findViewById<Button>(R.id.button_submit_request_with_child_care_center_reimburse)
            assertFalse(submit.isEnabled)
            // Field ids and their contents differ. The id with "zip_code…name" takes the
            // caregiver's name and the one with "name…number" takes a phone number. The stored
            // fields below show where each value lands.
            type(R.id.care_input_care_center_zip_code_reimburse_child_care_center_name, "Paws Inn")
            type(R.id.care_input_care_center_name_reimburse_child_care_center_number, "5551112222")
            type(R.id.care_input_care_center_phone_reimburse_child_care_phone_number, "5553334444")
            type(R.id.care_input_care_center_amount_reimburse_child_care, "80")
            type(R.id.care_input_care_center_service_date_reimburse_child_care, "03/04/2026")
            // A four-digit ZIP keeps submit off even with every other field filled; adding the
            // fifth digit is the only change that turns it on.
            type(R.id.care_input_care_center_zip_code_reimburse_child_care, "0213")
            assertFalse(submit.isEnabled)
            type(R.id.care_input_care_center_zip_code_reimburse_child_care, "02134")
            assertTrue(submit.isEnabled)
            submit.performClick()
            // Submit finishes the caregiver screen at once and starts the summary.
            assertTrue(caregiver.isFinishing)

            confirmClaim(opened(caregiver, ReimburseReviewActivity::class))
            val stored = storedClaims().getJSONObject(0)
            // The typed amount "80" is stored as rate. childIds holds [2] although neither pet's
            // JSON carried an id.
            assertEquals(listOf("Paws Inn", "5551112222", "5553334444", "02134", "80", "[2]"),
                listOf("careProvider", "careProviderPhoneNumber", "primaryPhoneNumber", "zip", "rate", "childIds").map { stored.optString(it) })
        } finally {
            server.stop()
        }
    }
}
