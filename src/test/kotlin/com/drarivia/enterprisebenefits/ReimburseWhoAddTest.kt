package com.drarivia.enterprisebenefits

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.features.reimburse.who.add.ReimburseWhoAddActivity
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Adding a child from a new claim's "who received care": the add-child screen opens for a result with the claim, its
 * save is on only once the name, relationship and a MM/dd/yyyy birth date are in, and its OK has the list load the
 * member's children again. The save sends nothing to the server (ReimburseWhoAddActivity's save only answers OK), so
 * the list shows the children the server already keeps.
 */
@RunWith(HostRunner::class)
class ReimburseWhoAddTest {
    @Test fun addChildSavesOnceTheBirthDateIsWhole() {
        val server = startBackend()
        try {
            keepChildren(Triple("Mia", "Lee", "2019-04-02"))
            val who = openWho(server)
            val list = who.findViewById<RecyclerView>(R.id.recyclerview_who_received_care_reimburse)
            idleUntil { list.adapter?.itemCount == 1 }
            who.findViewById<TextView>(R.id.tvAddChild).performClick()
            val started = shadowOf(who).nextStartedActivityForResult
            assertEquals(1000, started.requestCode)
            val add = open(started.intent) as ReimburseWhoAddActivity
            assertEquals("Who received care?", add.findViewById<TextView>(R.id.tvHeader).text.toString())
            val save = add.findViewById<Button>(R.id.btnSave)
            assertEquals("Save", save.text.toString())
            add.findViewById<CareTextInput>(R.id.inputOne).textInputEditText.setText("Leo Lee")
            add.findViewById<CareTextInput>(R.id.inputTwo).textInputEditText.setText("Son")
            val birth = add.findViewById<CareTextInput>(R.id.inputThree).textInputEditText
            birth.setText("1/2/2020")
            assertFalse(save.isEnabled)
            birth.setText("13/01/2020")
            assertFalse(save.isEnabled)
            birth.setText("01/02/2020")
            assertTrue(save.isEnabled)

            save.performClick()
            assertTrue(add.isFinishing)
            shadowOf(who).receiveResult(started.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
            assertEquals(null, list.adapter)
            idleUntil { list.adapter != null }
            assertEquals(1, list.adapter!!.itemCount)
        } finally {
            server.stop()
        }
    }
}
