package com.drarivia.matching

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.matching.ui.hiring.view.HiredContactActivity
import com.drarivia.sdk.caremodules.provider.HireProviderData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The hired contact: the screen hosts the contact fragment, which shows the hired caregiver it is handed. */
@RunWith(HostRunner::class)
class HiredContactTest {
    @Test fun theHiredCaregiversContactDetailsAreShown() {
        val hired = HireProviderData().apply { memberId = 12; name = "Bo Lee"; phone = "555-0100"; email = "bo@example.com" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), HiredContactActivity::class.java)
            .putExtra("HIRE_PROVIDER_DATA", hired)
        val screen = Robolectric.buildActivity(HiredContactActivity::class.java, intent).setup().get()
        assertEquals("Bo Lee", screen.findViewById<TextView>(R.id.hired_name).text.toString())
        assertEquals("555-0100", screen.findViewById<TextView>(R.id.hired_phone).text.toString())
        assertEquals("bo@example.com", screen.findViewById<TextView>(R.id.hired_email).text.toString())
    }
}
