/*
 * Opens the care picker in its payment-request mode, checks its title and that the pet-care header
 * is hidden, then taps the tutoring row and reads back the result the picker set before it
 * finished. The tap is sent as a real touch pair to the row, so the row's touch handling runs and
 * not only a click call.
 */
package com.drarivia.scheduling.ui.bookings

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import res.ViewIds

/** "Choose a Service" for a payment request: the tapped kind of care goes back as the job type. */
@RunWith(HostRunner::class)
class CarePickerTest {
    @Test fun handsBackTheTappedService() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CarePickerActivity::class.java)
            .putExtra("from_request_payment", true)
        val picker = Robolectric.buildActivity(CarePickerActivity::class.java, intent).setup().get()
        assertEquals("Choose a Service", picker.title.toString())
        assertEquals(View.GONE, picker.findViewById<View>(ViewIds.pet_care_header).visibility)

        val row = picker.findViewById<View>(ViewIds.tutoring_layout)
        val now = SystemClock.uptimeMillis()
        // The up event comes 50 ms after the down at the same point inside the row, so the pair
        // reads as one short tap.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("Tutoring", shadowOf(picker).resultIntent.getStringExtra("job_type"))
    }
}
