package com.drarivia.enterprisebenefits

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.pet.network.ReimbursePetNetworkActivity
import com.drarivia.enterprisebenefits.features.reimburse.pet.who.ReimbursePetWhoActivity
import com.drarivia.enterprisebenefits.features.reimburse.type.ReimburseTypeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Which pet received a claim's care, opened by the claim type screen's pet care: the member's pets load as the server keeps them, continue stays off until one
 * is checked, and the checked pet goes with the claim to the caregiver's details.
 */
@RunWith(HostRunner::class)
class ReimbursePetWhoTest {
    @Test fun checkedPetGoesWithTheClaim() {
        val server = startBackend()
        try {
            var kept = false
            ServerRequest("enterprise/pets/update", 0).apply {
                requestBody = """{"pets":[{"petType":"DOG","name":"Rex"},{"petType":"CAT","name":"Tom"}]}"""
            }.send(RequestQueue()) { _, _, _, _ -> kept = true }
            idleUntil { kept }

            val key = ReimburseInputObject::class.qualifiedName
            val type = Robolectric.buildActivity(ReimburseTypeActivity::class.java).setup().get()
            type.findViewById<View>(R.id.fourth_option).performClick()
            val whoIntent = shadowOf(type).nextStartedActivity
            assertEquals(ReimbursePetWhoActivity::class.java.name, whoIntent.component!!.className)
            val who = Robolectric.buildActivity(ReimbursePetWhoActivity::class.java, whoIntent).setup().get()
            assertEquals("Who received care?", who.findViewById<TextView>(R.id.tvHeader).text.toString())
            val list = who.findViewById<RecyclerView>(R.id.recyclerview_who_received_care_reimburse)
            idleUntil { list.adapter?.itemCount == 2 }
            assertEquals(View.VISIBLE, who.findViewById<View>(R.id.text_view_update_details_link).visibility)
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            val continueButton = who.findViewById<Button>(R.id.button_pet_who_reimburse)
            assertFalse(continueButton.isEnabled)
            val tom = list.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("Tom", tom.findViewById<TextView>(R.id.who_item_name).text.toString())
            tom.findViewById<CheckBox>(R.id.who_item_check).isChecked = true
            assertTrue(continueButton.isEnabled)

            continueButton.performClick()
            val next = shadowOf(who).nextStartedActivity
            assertEquals(ReimbursePetNetworkActivity::class.java.name, next.component!!.className)
            val claim = next.getParcelableExtra<ReimburseInputObject>(key)!!
            assertEquals(listOf(2 to "Tom"), claim.childs.map { it.id to it.firstName })
        } finally {
            server.stop()
        }
    }
}
