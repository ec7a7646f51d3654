package com.drarivia.member

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.attribute.result.RequestQueue
import app.attribute.result.ServerStatus
import app.member.ProfilePhoto
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.member.view.profile.CareProfileActivity
import com.drarivia.common.media.photoselect.CameraRollActivity
import com.drarivia.member.view.profile.HooplaProviderProfileActivity
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.UserSession
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The member's own account tab (CareProfileActivity): a caregiver's form and a family's. */
@RunWith(HostRunner::class)
class CareProfileTest {
    /**
     * A child-care caregiver opens their account tab: their profile comes from the server, so the tab shows job
     * matches instead of the bookings row, and "View/edit profile" opens their own profile.
     */
    @Test fun caregiverOpensTheirAccountTabAndProfile() {
        val server = startBackend()
        val caregiver = signIn(server, "sam@example.com", "SITTER")
        caregiver.profile.addProperty("firstName", "Sam")
        caregiver.profile.addProperty("serviceId", "CHILDCARE")
        try {
            val intent = Intent(ApplicationProvider.getApplicationContext(), CareProfileActivity::class.java)
            val screen = Robolectric.buildActivity(CareProfileActivity::class.java, intent).setup().visible().get()
            idleUntil { UserSession.getInstance().providerProfile != null }
            idleUntil { screen.findViewById<View>(R.id.bookings).visibility == View.GONE }
            assertEquals("sam@example.com", screen.findViewById<TextView>(R.id.textUsername).text.toString())

            screen.findViewById<View>(R.id.viewEditProfile).performClick()
            val opened = shadowOf(screen).nextStartedActivity
            assertEquals(HooplaProviderProfileActivity::class.java.name, opened.component!!.className)
            assertEquals(caregiver.id.toLong(), opened.getLongExtra(HooplaProviderProfileActivity.PROVIDER_ID, 0))
        } finally {
            UserSession.getInstance().providerProfile = null
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            server.stop()
        }
    }

    /**
     * The caregiver replaces a photo of their profile's media card (the second; the first page's icon deletes) with one
     * picked from the camera roll: the server keeps the picked one in its place, and the profile fetched again shows it.
     */
    @Test fun caregiverReplacesAPhotoAndSeesTheNewOne() {
        val server = startBackend()
        val caregiver = signIn(server, "ida@example.com", "SITTER")
        caregiver.profile.addProperty("firstName", "Ida")
        caregiver.profile.addProperty("serviceId", "CHILDCARE")
        val dir = ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir
        val beach = File(dir, "beach.jpg").apply { writeBytes(ByteArray(64)) }
        val park = File(dir, "park.jpg").apply { writeBytes(ByteArray(64)) }
        val garden = File(dir, "garden.jpg").apply { writeBytes(ByteArray(64)) }
        try {
            for (photo in listOf(beach, park)) {
                var done: ServerStatus? = null
                app.db.MediaRequests.uploadPhoto(photo.path, photo == beach, RequestQueue()) { status, _, _ -> done = status }
                idleUntil { done == ServerStatus.OK }
            }
            val screen = openOwnProfile()
            val profile = profileOf(screen)
            val carousel = screen.findViewById<View>(R.id.mediaCarouselView)
            idleUntil { editTile(carousel) != null }

            editTile(carousel)!!.performClick()
            val roll = shadowOf(screen).nextStartedActivityForResult
            assertEquals(CameraRollActivity::class.java.name, roll.intent.component!!.className)
            shadowOf(screen).receiveResult(roll.intent, Activity.RESULT_OK, Intent().putExtra("ImagePath", garden.path))
            idleUntil { profile.mViewModel.providerProfileModel?.mPhotos?.map { it.imageURL.substringAfterLast('/') } == listOf("beach.jpg", "garden.jpg") }
        } finally {
            UserSession.getInstance().providerProfile = null
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            server.stop()
        }
    }

    /** The media card's edit icon on a photo (the one that picks a replacement; the other one deletes). */
    private fun editTile(view: View): View? = (view.tag as? Pair<*, *>)?.takeIf { it.first == R.drawable.banner_item_edit_media && it.second is ProfilePhoto }
        ?.let { view } ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editTile(g.getChildAt(it)) } }

    /** A family hearts a caregiver on their profile, then opens their account tab: the caregiver is shown by short name and place. */
    @Test fun familySeesTheirFavorites() {
        val server = startBackend()
        val family = signIn(server, "pat@example.com", "SEEKER")
        try {
            favoriteOnTheProfile(server, family, addCaregiver(server, "Ann", "Bell"))
            val intent = Intent(ApplicationProvider.getApplicationContext(), CareProfileActivity::class.java)
            val screen = Robolectric.buildActivity(CareProfileActivity::class.java, intent).setup().visible().get()
            idleUntil { screen.findViewById<TextView?>(R.id.favorite_name)?.text?.toString() == "ANN B." }
            assertEquals("Austin, TX", screen.findViewById<TextView>(R.id.favorite_city_state).text.toString())
            assertEquals("My account", screen.title.toString())
        } finally {
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            server.stop()
        }
    }

    /** A favorite caregiver whose name is one word is shown by that word. */
    @Test fun familySeesAFavoriteWithAOneWordName() {
        val server = startBackend()
        val family = signIn(server, "pat@example.com", "SEEKER")
        try {
            favoriteOnTheProfile(server, family, addCaregiver(server, "Bo", ""))
            val intent = Intent(ApplicationProvider.getApplicationContext(), CareProfileActivity::class.java)
            val screen = Robolectric.buildActivity(CareProfileActivity::class.java, intent).setup().visible().get()
            idleUntil { screen.findViewById<TextView?>(R.id.favorite_name)?.text?.toString() == "BO" }
            assertEquals("Austin, TX", screen.findViewById<TextView>(R.id.favorite_city_state).text.toString())
        } finally {
            (SessionState.getInstance() as SessionState).memberType = ""
            (SessionState.getInstance() as SessionState).authToken = null
            server.stop()
        }
    }
}
