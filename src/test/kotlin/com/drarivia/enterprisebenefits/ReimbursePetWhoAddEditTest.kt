/*
 * Both tests start a local backend, open the pet list and wait for its adapter before tapping. The
 * first keeps no pets, follows the hint into the add screen, picks a type, types a name and checks
 * the parcel the caregiver screen receives. The second keeps one pet, follows the update link into
 * the edit screen and empties the server's pets before saving. It then reads the pets back from
 * the server to see what the save sent.
 */
package com.drarivia.enterprisebenefits

import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.features.reimburse.pet.network.ReimbursePetNetworkActivity
import com.drarivia.enterprisebenefits.features.reimburse.pet.who.ReimbursePetWhoActivity
import com.drarivia.enterprisebenefits.features.reimburse.pet.who.add.ReimbursePetWhoAddActivity
import com.drarivia.enterprisebenefits.features.reimburse.pet.who.edit.ReimbursePetWhoEditActivity
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import oe.BaseAddActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Adding and editing the member's pets from a pet-care claim's "which pet received care" (the claim type screen's pet
 * care): without pets the hint opens the add screen with the claim, whose Next (on once a name is typed) goes on to the
 * caregiver's details with the claim and the pet; with pets the update link opens the edit screen with them, whose save
 * sends them and opens the pet list afresh.
 */
@RunWith(HostRunner::class)
class ReimbursePetWhoAddEditTest {
    @Test fun hintOpensAddScreenWhoseNextCarriesClaimAndPet() {
        val server = startBackend()
        try {
            val who = openPets()
            val list = who.findViewById<RecyclerView>(R.id.recyclerview_who_received_care_reimburse)
            // With no pets kept, only the adapter's arrival is awaited, not a row count, so the
            // hint is tapped once the empty list has loaded.
            idleUntil { list.adapter != null }
            who.findViewById<TextView>(R.id.text_view_tap_to_update_profile).performClick()
            val started = shadowOf(who).nextStartedActivityForResult
            // Each link has its own request code: the hint uses UPDATE_DETAILS_FIRST and the
            // update link uses UPDATE_DETAILS_FORCE.
            assertEquals(ReimbursePetWhoActivity.UPDATE_DETAILS_FIRST, started.requestCode)

            val add = open(started.intent) as ReimbursePetWhoAddActivity
            val next = add.findViewById<Button>(R.id.btnSave)
            assertEquals("Next", next.text.toString())
            assertFalse(next.isEnabled)
            // Checking the cat radio button is what puts "CAT" into the pet data handed on below.
            add.findViewById<RadioGroup>(R.id.radio_group_reimburse_pet_who_activity).check(R.id.rb_cat_reimburse_pet_activity)
            add.findViewById<CareTextInput>(R.id.et_reimburse_pet_name).textInputEditText.setText("Milo")
            assertTrue(next.isEnabled)

            next.performClick()
            val caregiver = opened(add, ReimbursePetNetworkActivity::class)
            assertEquals("Caregiver details", caregiver.findViewById<TextView>(R.id.tvHeader).text.toString())
            // The pet goes on under the key "ReimbursePetWhoAddViewModel". assertEquals compares
            // with equals, so this holds only if ReimbursePetPostData compares by its fields.
            assertEquals(BaseAddActivity.ReimbursePetPostData("Milo", "CAT"),
                caregiver.intent.getParcelableExtra<BaseAddActivity.ReimbursePetPostData>("ReimbursePetWhoAddViewModel"))
        } finally {
            server.stop()
        }
    }

    @Test fun updateLinkOpensEditScreenWhoseSaveSendsThePets() {
        val server = startBackend()
        try {
            // Unlike the first test, this pet carries a petId, so the test can tell whether the
            // save keeps it.
            keepPets("""{"pets":[{"petId":7,"petType":"DOG","name":"Rex"}]}""")
            val who = openPets()
            val list = who.findViewById<RecyclerView>(R.id.recyclerview_who_received_care_reimburse)
            idleUntil { list.adapter?.itemCount == 1 }
            who.findViewById<TextView>(R.id.text_view_update_details_link).performClick()
            val started = shadowOf(who).nextStartedActivityForResult
            assertEquals(ReimbursePetWhoActivity.UPDATE_DETAILS_FORCE, started.requestCode)

            // The server's pets are emptied before the edit screen opens, so a Rex found at the
            // end can only have come from what the save sent.
            keepPets("""{"pets":[]}""")
            val edit = open(started.intent) as ReimbursePetWhoEditActivity
            assertEquals("Edit", edit.findViewById<TextView>(R.id.tvScreenHeader).text.toString())
            val save = edit.findViewById<Button>(R.id.btnSave)
            // Save is on from the start, with nothing edited.
            assertTrue(save.isEnabled)
            save.performClick()
            // The edit screen finishes some time after the click, so the test waits for it instead
            // of asserting straight away.
            idleUntil { edit.isFinishing }
            // The edit screen does not return a result; it starts the pet list anew.
            assertEquals(ReimbursePetWhoActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)

            var pets: JSONObject? = null
            // Reads the pets straight from the server. The callback fills pets, and the test polls
            // until it is set.
            ServerRequest("enterprise/pets", 1).send(RequestQueue()) { json, _, _, _ -> pets = json }
            idleUntil { pets != null }
            val kept = pets!!.getJSONObject("data").getJSONArray("pets").getJSONObject(0)
            // Id 7, the type and the name come back unchanged, so the save sent the pet as it was
            // loaded.
            assertEquals(listOf(7, "DOG", "Rex"), listOf(kept.getInt("petId"), kept.getString("petType"), kept.getString("name")))
        } finally {
            server.stop()
        }
    }
}
