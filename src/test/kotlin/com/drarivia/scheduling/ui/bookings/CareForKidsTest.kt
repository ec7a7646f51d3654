/*
 * Opens the care-for activity with a caregiver profile and a preselected child count, then reads
 * its radio group as pairs of label and checked state. The profile's one-time rates list three
 * child counts, which become three choices in that order, and the "childrenCount" extra marks the
 * matching one. Recreating the activity checks that a choice picked by a tap, rather than the one
 * set by the extra, survives.
 */
package com.drarivia.scheduling.ui.bookings

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import care.model.ProviderProfile
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.providerDetailsJson
import com.drarivia.patternlib.CareRadioButton
import com.drarivia.patternlib.CareRadioGroup
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import scheduling.R

/** "Care for": one choice per number of children the caregiver has a one-time rate for; the one picked is kept. */
@RunWith(HostRunner::class)
class CareForKidsTest {
    @Test fun listsTheCountsWithRatesAndKeepsThePickedOneWhenRecreated() {
        val profile = ProviderProfile(JSONObject(providerDetailsJson(more = ""","jobInterests":[{"interestType":"ONE_TIME",
            "preferences":{"ratesByNumberOfChildren":[{"numberOfChildren":1,"rate":18},{"numberOfChildren":2,"rate":22},
            {"numberOfChildren":3,"rate":25}]}}]""")), true)
        val screen = Robolectric.buildActivity(CareForKidsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CareForKidsActivity::class.java)
                .putExtra("profile", profile).putExtra("childrenCount", 2)).setup()
        // Looked up afresh on each call, because recreate replaces the activity and its views.
        fun choices() = screen.get().findViewById<CareRadioGroup>(R.id.radioGroup)
            .let { group -> (0 until group.childCount).map { (group.getChildAt(it) as CareRadioButton).let { b -> b.label to b.state } } }
        assertEquals("Care for", screen.get().title.toString())
        // The extra's count of 2 checks the second choice.
        assertEquals(listOf("1 child" to false, "2 children" to true, "3 children" to false), choices())

        // Child index 2 is the third choice, "3 children".
        screen.get().findViewById<CareRadioGroup>(R.id.radioGroup).getChildAt(2).performClick()
        // recreate tears the activity down and builds it again from its saved state, so the pick
        // must be saved and restored rather than read back from the extra.
        screen.recreate()
        assertEquals(listOf("1 child" to false, "2 children" to false, "3 children" to true), choices())
    }
}
