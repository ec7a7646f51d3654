package com.drarivia.enterprisebenefits

import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import cd.CareType
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.domain.models.InHomeReimburseInput
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.confirmation.ReimburseConfirmationActivity
import com.drarivia.enterprisebenefits.features.reimburse.review.ReimburseReviewActivity
import com.drarivia.enterprisebenefits.features.reimburse.who.ReimburseWhoActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Who received a claim's care: the summary's who row opens the member's children as the server keeps them, continue
 * stays off until one is checked, and the checked children go back to the summary with the claim, which shows them
 * and sends their ids with the claim.
 */
@RunWith(HostRunner::class)
class ReimburseWhoTest {
    @Test fun checkedChildGoesWithTheClaim() {
        val server = startBackend()
        try {
            var kept = false
            ServerRequest("enterprise/children/update", 0).apply {
                requestBody = """{"children":[{"firstName":"Mia","lastName":"Lee","dateOfBirth":"2019-04-02"},{"firstName":"Leo","lastName":"Lee","dateOfBirth":"2021-06-01"}]}"""
            }.send(RequestQueue()) { _, _, _, _ -> kept = true }
            idleUntil { kept }

            val claim = ReimburseInputObject(inHome = InHomeReimburseInput("Ana", "Lopez", "20", "5551234567", "FRIEND"), type = CareType.IN_HOME_CHILD)
            val key = ReimburseInputObject::class.qualifiedName
            val review = Robolectric.buildActivity(ReimburseReviewActivity::class.java, Intent().putExtra(key, claim)).setup().get()
            review.findViewById<TextView>(R.id.first_action).performClick()
            val whoIntent = shadowOf(review).nextStartedActivity
            assertEquals(ReimburseWhoActivity::class.java.name, whoIntent.component!!.className)

            val who = Robolectric.buildActivity(ReimburseWhoActivity::class.java, whoIntent).setup().get()
            val list = who.findViewById<RecyclerView>(R.id.recyclerview_who_received_care_reimburse)
            idleUntil { list.adapter?.itemCount == 2 }
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            val continueButton = who.findViewById<Button>(R.id.btnContinue)
            assertFalse(continueButton.isEnabled)
            val leo = list.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("Leo Lee", leo.findViewById<TextView>(R.id.who_item_name).text.toString())
            leo.findViewById<CheckBox>(R.id.who_item_check).isChecked = true
            assertTrue(continueButton.isEnabled)

            continueButton.performClick()
            val back = shadowOf(who).nextStartedActivity
            assertEquals(ReimburseReviewActivity::class.java.name, back.component!!.className)
            val children = back.getParcelableExtra<ReimburseInputObject>(key)!!.childs
            assertEquals(listOf("Leo"), children.map { it.firstName })
            assertEquals(2, children.single().id)

            val summary = Robolectric.buildActivity(ReimburseReviewActivity::class.java, back).setup().get()
            assertEquals("Who received care: Leo Lee", summary.findViewById<TextView>(R.id.first_action).text.toString())
            summary.findViewById<CheckBox>(R.id.confirm_check_box).isChecked = true
            idleUntil { shadowOf(summary).peekNextStartedActivity()?.component?.className == ReimburseConfirmationActivity::class.java.name }
            var stored: JSONObject? = null
            ServerRequest("enterprise/claims", 1).send(RequestQueue()) { json, _, _, _ ->
                stored = json?.optJSONObject("data")?.optJSONArray("claims")?.optJSONObject(0)
            }
            idleUntil { stored != null }
            assertEquals(2, stored!!.getJSONArray("childIds").getInt(0))
        } finally {
            server.stop()
        }
    }
}
