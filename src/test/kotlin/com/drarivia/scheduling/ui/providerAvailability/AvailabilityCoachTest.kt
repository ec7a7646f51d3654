/*
 * Drives the provider availability coach screen with calendar permissions granted in different
 * combinations, and reads the calendar-sync flag straight from the app's shared preferences. With
 * only read access held, the update button starts the platform permission request for both read
 * and write, and the flag stays off until a granted result is fed back to the activity. With both
 * permissions held, the same click sets the flag at once and starts no permission request.
 * Permissions are granted on the shadow application, so they hold for every activity the test
 * builds.
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.core.scheduling.Ids
import com.drarivia.android.careview.HostRunner
import com.drarivia.sdk.caremodules.calendar.CalendarManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The availability coach turns the calendar sync on once both calendar permissions are held, and asks for them while one is missing. */
@RunWith(HostRunner::class)
class AvailabilityCoachTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Reads the preferences file named after the package, where the sync flag is kept; false when
     * the key was never written.
     */
    private fun syncOn() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getBoolean(CalendarManager.CALENDAR_SYNC_KEY, false)

    @Test fun withoutCalendarPermissionItIsAskedForAndTheSyncTurnsOnOnceGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR)
        val coach = Robolectric.buildActivity(ProviderAvailabilityCoachActivity::class.java).setup().get()
        coach.findViewById<Button>(Ids.update_button).performClick()
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(coach).nextStartedActivity.action)
        val asked = shadowOf(coach).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), asked.requestedPermissions.toList())
        assertFalse(syncOn())

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR)
        // Write access is granted on the application first, then the request is answered with both
        // entries granted, as the platform would deliver it.
        coach.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        assertTrue(syncOn())
    }

    @Test fun withBothPermissionsTheSyncTurnsOn() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val coach = Robolectric.buildActivity(ProviderAvailabilityCoachActivity::class.java).setup().get()
        coach.findViewById<Button>(Ids.update_button).performClick()
        assertTrue(syncOn())
        // A null next activity shows no permission screen was started.
        assertEquals(null, shadowOf(coach).nextStartedActivity)
    }
}
