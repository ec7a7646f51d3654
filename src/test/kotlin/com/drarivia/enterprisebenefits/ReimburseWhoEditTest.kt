/*
 * One test against a local backend keeps one child and waits for the list to show it. It opens the
 * edit screen through its started intent and saves. It then feeds the edit screen's result back to
 * the list by hand and watches the list reload.
 */
package com.drarivia.enterprisebenefits

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.domain.models.EnterpriseChildrenResponse
import com.drarivia.enterprisebenefits.features.reimburse.who.edit.ReimburseWhoEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Editing the children from a new claim's "who received care": the edit screen opens for a result with the member's
 * children as loaded, its save hands them back, and its OK has the list load the member's children again.
 */
@RunWith(HostRunner::class)
class ReimburseWhoEditTest {
    @Test fun editChildrenSavesTheLoadedChildrenBack() {
        val server = startBackend()
        try {
            keepChildren(Triple("Mia", "Lee", "2019-04-02"))
            val who = openWho(server)
            val list = who.findViewById<RecyclerView>(R.id.recyclerview_who_received_care_reimburse)
            // Waiting for the row ensures the children have loaded before the edit link is tapped,
            // since the edit screen is opened with them.
            idleUntil { list.adapter?.itemCount == 1 }
            who.findViewById<TextView>(R.id.tvEditChildren).performClick()
            val started = shadowOf(who).nextStartedActivityForResult
            // The edit link's request code is pinned at 1001.
            assertEquals(1001, started.requestCode)

            val edit = open(started.intent) as ReimburseWhoEditActivity
            assertEquals("Edit", edit.findViewById<TextView>(R.id.tvScreenHeader).text.toString())
            val save = edit.findViewById<Button>(R.id.btnSave)
            // Save is on with the children unchanged.
            assertTrue(save.isEnabled)
            save.performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
            // The children come back under EnterpriseChildrenResponse's qualified name, with the
            // birth date still in the server's yyyy-MM-dd form.
            val saved = shadowOf(edit).resultIntent.getParcelableExtra<EnterpriseChildrenResponse>(EnterpriseChildrenResponse::class.qualifiedName)!!
            assertEquals(listOf("Mia" to "2019-04-02"), saved.children.map { it.firstName to it.dateOfBirth })

            // The result is delivered by hand. Right after it the adapter is null, so the list
            // drops its rows before loading again, and the row count of one comes from the fresh
            // load.
            shadowOf(who).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
            assertEquals(null, list.adapter)
            idleUntil { list.adapter?.itemCount == 1 }
        } finally {
            server.stop()
        }
    }
}
