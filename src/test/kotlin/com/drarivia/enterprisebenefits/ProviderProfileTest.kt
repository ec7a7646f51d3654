package com.drarivia.enterprisebenefits

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.Highlight
import com.drarivia.enterprisebenefits.domain.models.InstantBookProvider
import com.drarivia.enterprisebenefits.domain.models.InstantProviderMatchType
import com.drarivia.enterprisebenefits.features.buc.BookingSummaryActivity
import com.drarivia.enterprisebenefits.features.buc.EnterpriseProviderProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A backup-care instant-book caregiver's profile (opened by its Intent with the booking and the caregiver, as a tap
 * on the instant-book list opens it): it shows who they are, and a caregiver free for the whole request is booked on the
 * booking's summary; backing out of the summary hands the booking back.
 */
@RunWith(HostRunner::class)
class ProviderProfileTest {

    @Test fun profileShownAndCaregiverBooked() {
        val provider = InstantBookProvider("7", "Ana", "Ruiz", "R.", "", listOf(), "Austin", "TX", 0, 3,
            listOf("NEWBORN", "TODDLER"), "Loves reading.", InstantProviderMatchType.FULL,
            listOf(Highlight("CPR certified", "Trained in CPR this year.", "check")), listOf("Nanny, 2019-2023"))
        val booking = BucInputObject(zipCode = "78701", startDate = "05/04/2026", endDate = "05/04/2026")
        val screen = Robolectric.buildActivity(EnterpriseProviderProfileActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), EnterpriseProviderProfileActivity::class.java)
                .putExtra(BucInputObject::class.simpleName, booking)
                .putExtra(InstantBookProvider::class.simpleName, provider)).setup().get()

        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals("Ana R.", text(R.id.tvName))
        assertEquals("Austin, TX", text(R.id.tvLocation))
        assertEquals("Cared for 3 families", text(R.id.tvCaredFor))
        assertEquals("About Ana", text(R.id.tvAboutProvider))
        assertEquals("Less than 1 years of experience", text(R.id.tvExperience))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvToddler).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tvElementarySchoolAge).visibility)
        val highlights = screen.findViewById<LinearLayout>(R.id.llHighlights)
        assertEquals("CPR certified", highlights.getChildAt(0).findViewById<TextView>(R.id.tvHighlight).text.toString())
        assertEquals("Nanny, 2019-2023",
            screen.findViewById<LinearLayout>(R.id.llCareHistory).getChildAt(0).findViewById<TextView>(R.id.tvHistory).text.toString())

        screen.findViewById<Button>(R.id.btnAction).performClick()
        val summary = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1004, summary.requestCode)
        assertEquals(BookingSummaryActivity::class.java.name, summary.intent.component?.className)
        val sent = summary.intent.getParcelableExtra<BucInputObject>(BucInputObject::class.simpleName)!!
        assertEquals(listOf("7"), sent.selectedProviders.map { it.id })

        shadowOf(screen).receiveResult(summary.intent, Activity.RESULT_CANCELED, null)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals("78701", shadowOf(screen).resultIntent
            .getParcelableExtra<BucInputObject>(BucInputObject::class.simpleName)!!.zipCode)
    }
}
