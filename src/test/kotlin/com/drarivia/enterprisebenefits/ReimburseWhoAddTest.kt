package com.drarivia.enterprisebenefits

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.who.ReimburseWhoActivity
import com.drarivia.enterprisebenefits.features.reimburse.who.add.ReimburseWhoAddActivity
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Adding a child from "who received care": the add-child screen opens for a result with the claim, saves only once the
 * name, relationship and a MM/dd/yyyy birth date are in, and its result reloads the member's children.
 */
@RunWith(HostRunner::class)
class ReimburseWhoAddTest {
    @Test fun addChildSavesOnceTheBirthDateIsWhole() {
        val server = startBackend()
        try {
            val key = ReimburseInputObject::class.qualifiedName
            val who = Robolectric.buildActivity(ReimburseWhoActivity::class.java, Intent().putExtra(key, ReimburseInputObject())).setup().get()
            val list = who.findViewById<RecyclerView>(R.id.recyclerview_who_received_care_reimburse)
            idleUntil { list.adapter != null }
            who.findViewById<TextView>(R.id.tvAddChild).performClick()
            val started = shadowOf(who).nextStartedActivityForResult
            assertEquals(ReimburseWhoAddActivity::class.java.name, started.intent.component!!.className)
            assertEquals(1000, started.requestCode)

            val add = Robolectric.buildActivity(ReimburseWhoAddActivity::class.java, started.intent).setup().get()
            assertEquals("Who received care?", add.findViewById<TextView>(R.id.tvHeader).text.toString())
            val save = add.findViewById<Button>(R.id.btnSave)
            assertEquals("Save", save.text.toString())
            add.findViewById<CareTextInput>(R.id.inputOne).textInputEditText.setText("Mia Lee")
            add.findViewById<CareTextInput>(R.id.inputTwo).textInputEditText.setText("Daughter")
            val birth = add.findViewById<CareTextInput>(R.id.inputThree).textInputEditText
            birth.setText("1/2/2020")
            assertFalse(save.isEnabled)
            birth.setText("01/02/2020")
            assertTrue(save.isEnabled)

            save.performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
            assertTrue(add.isFinishing)
            shadowOf(who).receiveResult(started.intent, Activity.RESULT_OK, null)
            assertEquals(null, list.adapter)
            idleUntil { list.adapter != null }
        } finally {
            server.stop()
        }
    }
}
