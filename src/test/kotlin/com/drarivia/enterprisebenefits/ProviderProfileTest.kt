/*
 * Runs the whole path against a backend started for the test and stopped in finally. The list is
 * opened with a one-day booking and one caregiver's JSON, and the first profile is read field by
 * field. Its action button is clicked and the started summary intent is inspected. The summary is
 * then opened and backed out of, and its result is fed by hand through the profile to the list.
 */
package com.drarivia.enterprisebenefits

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.features.buc.BookingSummaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import com.google.gson.JsonParser
import stubs.backend.BucRoutes

/**
 * A backup-care instant-book caregiver's profile, as a tap on the instant-book list opens it with the booking and the
 * caregiver the server keeps: it shows who they are, and a caregiver free for the whole request is booked on the
 * booking's summary; backing out of the summary hands the booking back to the list, which searches it again.
 */
@RunWith(HostRunner::class)
class ProviderProfileTest {

    @Test fun profileShownAndCaregiverBooked() {
        // Stopped in finally, so a failed assertion does not leave the backend running into the
        // next test.
        val server = startBackend()
        try {
            // The shown name is built from firstName and lastInitials ("Ana R."), not lastName.
            // Only NEWBORN and TODDLER are listed, so the toddler label shows and the school-age
            // one is gone.
            val ana = """{"id":"7","firstName":"Ana","lastName":"Ruiz","lastInitials":"R.","city":"Austin",
                "state":"TX","familiesCaredFor":3,"ageGroupExperience":["NEWBORN","TODDLER"],"bio":"Loves reading.",
                "highlights":[{"highlight":"CPR certified","helpText":"Trained in CPR this year.","iconId":"check"}],
                "careHistory":["Nanny, 2019-2023"]}"""
            val list = openInstantBook(server,
                BucInputObject(zipCode = "78701", startDate = "05/04/2026", endDate = "05/04/2026", startTime = "09:00", endTime = "17:00"), ana)
            val screen = firstProfile(list)

            fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
            assertEquals("Ana R.", text(R.id.tvName))
            assertEquals("Austin, TX", text(R.id.tvLocation))
            assertEquals("Cared for 3 families", text(R.id.tvCaredFor))
            assertEquals("About Ana", text(R.id.tvAboutProvider))
            // The JSON carries no experience field, and the screen still prints the "Less than 1
            // years" line.
            assertEquals("Less than 1 years of experience", text(R.id.tvExperience))
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvToddler).visibility)
            assertEquals(View.GONE, screen.findViewById<View>(R.id.tvElementarySchoolAge).visibility)
            val highlights = screen.findViewById<LinearLayout>(R.id.llHighlights)
            assertEquals("CPR certified", highlights.getChildAt(0).findViewById<TextView>(R.id.tvHighlight).text.toString())
            assertEquals("Nanny, 2019-2023",
                screen.findViewById<LinearLayout>(R.id.llCareHistory).getChildAt(0).findViewById<TextView>(R.id.tvHistory).text.toString())

            screen.findViewById<Button>(R.id.btnAction).performClick()
            // The summary is started for a result, so its outcome can come back to the profile.
            // The request code it uses is pinned at 1004.
            val summary = shadowOf(screen).nextStartedActivityForResult
            assertEquals(1004, summary.requestCode)
            assertEquals(BookingSummaryActivity::class.java.name, summary.intent.component?.className)
            // The booking travels under its class's simple name as the extra key. Its selected
            // caregivers hold only the one whose profile was open, id "7".
            val sent = summary.intent.getParcelableExtra<BucInputObject>(BucInputObject::class.simpleName)!!
            assertEquals(listOf("7"), sent.selectedProviders.map { it.id })

            val summaryScreen = open(summary.intent)
            summaryScreen.findViewById<View>(R.id.ivBack).performClick()
            // Robolectric does not pass results between activities by itself, so the summary's
            // result code and intent are handed to the profile with the intent it was started
            // with.
            shadowOf(screen).receiveResult(summary.intent, shadowOf(summaryScreen).resultCode, shadowOf(summaryScreen).resultIntent)
            assertTrue(screen.isFinishing)
            // Backing out counts as a cancel, yet the profile still returns the booking with it.
            // That returned booking is what lets the list search again with the same ZIP.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
            assertEquals("78701", shadowOf(screen).resultIntent
                .getParcelableExtra<BucInputObject>(BucInputObject::class.simpleName)!!.zipCode)

            // The list searches the booking handed back again: a caregiver the server took on meanwhile shows.
            BucRoutes.of(server.state()).instantBookProviders["78701"] = listOf(ana, """{"firstName":"Ben"}""").map { JsonParser.parseString(it).asJsonObject }
            shadowOf(list).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            val rows = list.findViewById<RecyclerView>(R.id.instant_book_list)
            // The search completes later than receiveResult, so the test polls until the adapter
            // holds both caregivers instead of asserting at once.
            idleUntil { rows.adapter?.itemCount == 2 }
        } finally {
            server.stop()
        }
    }
}
