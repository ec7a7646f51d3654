/*
 * Seeds instant-book caregivers for two ZIP codes and opens the list for a booking in one of them.
 * The list must hold only that ZIP code's two caregivers, with the search line showing the
 * booking's place and schedule. Tapping the first caregiver adds it to the view model's booking
 * and starts the profile for result. That profile receives the caregiver and the booking. A tap on
 * the search line finishes the list.
 */
package com.drarivia.enterprisebenefits

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.InstantBookProvider
import com.drarivia.enterprisebenefits.features.buc.EnterpriseProviderProfileActivity
import com.drarivia.enterprisebenefits.features.buc.InstantBookProvidersActivity
import com.drarivia.enterprisebenefits.features.buc.viewmodel.InstantBookProvidersViewModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BucRoutes

/**
 * The caregivers who can be booked at once for a backup-care booking (started by its Intent with the booking): the
 * search's place and schedule above the caregivers serving the booking's ZIP code; a tap chooses one and opens its
 * profile with the booking (request 1002), and a tap on the search goes back to change it.
 */
@RunWith(HostRunner::class)
class InstantBookProvidersTest {
    /**
     * Builds caregiver objects that hold only a first name.
     */
    private fun names(vararg first: String) = first.map { JsonObject().apply { addProperty("firstName", it) } }

    @Test fun theCaregiversNearTheBookingAreListedAndOneIsChosen() {
        val server = startBackend()
        try {
            BucRoutes.of(server.state()).apply {
                // The first caregiver carries every field the list and profile show; the second
                // has a first name only.
                instantBookProviders["78701"] = listOf("""{"firstName":"Ana","lastName":"Silva","lastInitials":"S.","city":"Austin",
                    "state":"TX","experience":4,"familiesCaredFor":3,"bio":"I love reading with kids.","careHistory":["Nanny, 2 years"]}""",
                    """{"firstName":"Ben"}""").map { JsonParser.parseString(it).asJsonObject }
                // This caregiver belongs to another ZIP code, so a list of exactly two proves the
                // screen asks only for the booking's ZIP code.
                instantBookProviders["10001"] = names("Cleo")
            }
            val input = BucInputObject(zipCode = "78701", zipDescription = "Austin, TX", startDate = "04/02/2027",
                startTime = "09:00", endDate = "04/02/2027", endTime = "17:00")
            val screen = Robolectric.buildActivity(InstantBookProvidersActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), InstantBookProvidersActivity::class.java)
                    .putExtra(BucInputObject::class.simpleName, input)).setup().get()
            val list = screen.findViewById<RecyclerView>(R.id.instant_book_list)
            idleUntil { list.adapter?.itemCount == 2 }
            val search = screen.findViewById<TextView>(R.id.search_view)
            // The times are given as 24-hour "09:00" and "17:00" but shown as "9:00 AM" and "5:00
            // PM", after the place and a comma.
            assertEquals("Austin, TX, 04/02/2027 9:00 AM - 04/02/2027 5:00 PM", search.text.toString())
            assertEquals(View.GONE, screen.findViewById<View>(R.id.progress).visibility)
            // Without a measure and layout the RecyclerView creates no view holders, and
            // findViewHolderForAdapterPosition would return null.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            val first = list.findViewHolderForAdapterPosition(0)!!.itemView
            // The name joins the first name and "lastInitials"; the place is city and state.
            assertEquals("Ana S." to "Austin, TX", first.findViewById<TextView>(R.id.instant_book_item_name).text.toString() to
                first.findViewById<TextView>(R.id.instant_book_item_place).text.toString())
            first.performClick()
            // The tap records the choice in the view model's bucInput, which outlives the click
            // and is what goes on to the profile.
            val chosen = ViewModelProvider(screen)[InstantBookProvidersViewModel::class.java].bucInput!!.selectedProviders
            assertEquals(listOf("Ana"), chosen.map { it.firstName })
            val profile = shadowOf(screen).nextStartedActivityForResult
            assertEquals(1002, profile.requestCode)
            assertEquals(EnterpriseProviderProfileActivity::class.java.name, profile.intent.component!!.className)
            // Both extras are keyed by their classes' simple names.
            assertEquals("Ana", profile.intent.getParcelableExtra<InstantBookProvider>(InstantBookProvider::class.simpleName)!!.firstName)
            assertEquals("78701", profile.intent.getParcelableExtra<BucInputObject>(BucInputObject::class.simpleName)!!.zipCode)
            // The profile shows the caregiver as the server was given them.
            val page = Robolectric.buildActivity(EnterpriseProviderProfileActivity::class.java, profile.intent).setup().get()
            // Years of experience and families cared for are shown as phrases built from the
            // seeded numbers.
            assertEquals(listOf("Ana S.", "Austin, TX", "Cared for 3 families", "I love reading with kids.", "4 years of experience"),
                listOf(R.id.tvName, R.id.tvLocation, R.id.tvCaredFor, R.id.tvBio, R.id.tvExperience).map { page.findViewById<TextView>(it).text.toString() })
            // The care-history header is visible because the seeded careHistory has an entry.
            assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tvHeaderCareHistory).visibility)
            search.performClick()
            assertTrue(screen.isFinishing)
        } finally {
            server.stop()
        }
    }
}
