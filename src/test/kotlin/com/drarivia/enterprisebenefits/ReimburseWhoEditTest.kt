package com.drarivia.enterprisebenefits

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildObject
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildrenResponse
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.who.ReimburseWhoActivity
import com.drarivia.enterprisebenefits.features.reimburse.who.edit.ReimburseWhoEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Editing the children of a claim from "who received care": the edit screen opens for a result with the member's
 * children as loaded, saves them back, and its result reloads the list; a child without a whole birth date keeps
 * save off, and without children the screen closes.
 */
@RunWith(HostRunner::class)
class ReimburseWhoEditTest {
    private val key = EnterpriseChildrenResponse::class.qualifiedName

    @Test fun editChildrenSavesTheLoadedChildrenBack() {
        val server = startBackend()
        try {
            var kept = false
            ServerRequest("enterprise/children/update", 0).apply {
                requestBody = """{"children":[{"firstName":"Mia","lastName":"Lee","dateOfBirth":"2019-04-02"}]}"""
            }.send(RequestQueue()) { _, _, _, _ -> kept = true }
            idleUntil { kept }

            val who = Robolectric.buildActivity(ReimburseWhoActivity::class.java, Intent().putExtra(ReimburseInputObject::class.qualifiedName, ReimburseInputObject())).setup().get()
            val list = who.findViewById<RecyclerView>(R.id.recyclerview_who_received_care_reimburse)
            idleUntil { list.adapter?.itemCount == 1 }
            who.findViewById<TextView>(R.id.tvEditChildren).performClick()
            val started = shadowOf(who).nextStartedActivityForResult
            assertEquals(ReimburseWhoEditActivity::class.java.name, started.intent.component!!.className)
            assertEquals(1001, started.requestCode)

            val edit = Robolectric.buildActivity(ReimburseWhoEditActivity::class.java, started.intent).setup().get()
            assertEquals("Edit", edit.findViewById<TextView>(R.id.tvScreenHeader).text.toString())
            val save = edit.findViewById<Button>(R.id.btnSave)
            assertTrue(save.isEnabled)
            save.performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
            val saved = shadowOf(edit).resultIntent.getParcelableExtra<EnterpriseChildrenResponse>(key)!!.children
            assertEquals(listOf("Mia" to "2019-04-02"), saved.map { it.firstName to it.dateOfBirth })

            shadowOf(who).receiveResult(started.intent, Activity.RESULT_OK, null)
            assertEquals(null, list.adapter)
            idleUntil { list.adapter?.itemCount == 1 }
        } finally {
            server.stop()
        }
    }

    @Test fun childWithoutWholeBirthDateKeepsSaveOffAndNoChildrenCloses() {
        val child = EnterpriseChildObject("", "4/2/2019", "Mia", "1", "Lee", "Mia Lee", false, "")
        val intent = Intent().putExtra(key, EnterpriseChildrenResponse(arrayListOf(child)))
        val edit = Robolectric.buildActivity(ReimburseWhoEditActivity::class.java, intent).setup().get()
        assertFalse(edit.findViewById<Button>(R.id.btnSave).isEnabled)
        assertFalse(edit.isFinishing)

        val empty = Robolectric.buildActivity(ReimburseWhoEditActivity::class.java, Intent()).setup().get()
        assertTrue(empty.isFinishing)
    }
}
