/*
 * Checks that the photo picker fills its grid from the media store once read-storage permission is
 * held. The nested provider answers every query with two fixed rows, and the test registers it
 * under the media store's authority before building and showing the activity. It then waits until
 * the adapter holds both rows and reads the second row's path from the adapter's cursor.
 */
package com.drarivia.android.careview.ui.profile

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The photo picker: with the storage permission granted, the grid shows the device's pictures. */
@RunWith(HostRunner::class)
class MyPhotosTest {
    /** The device's pictures as the media store answers the picker's query (the test's own two). */
    class Pictures : ContentProvider() {
        override fun onCreate() = true
        /**
         * The uri, selection, args and sort are all ignored, and the cursor takes its column names
         * from the picker's own projection; because MatrixCursor.addRow throws when a row's length
         * differs from the column count, the picker's query must ask for exactly four columns.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf<Any?>(7, "Camera", "/sdcard/DCIM/a.jpg", null))
                addRow(arrayOf<Any?>(8, "Camera", "/sdcard/DCIM/b.jpg", null))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test fun theDevicesPicturesFillTheGrid() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Registers the provider under MediaStore.AUTHORITY, so content resolver queries on media
        // store URIs reach these two rows.
        Robolectric.setupContentProvider(Pictures::class.java, MediaStore.AUTHORITY)
        val screen = Robolectric.buildActivity(MyPhotosActivity::class.java).setup().visible().get()
        assertEquals("Select a Photo", screen.supportActionBar!!.title.toString())
        // The row count is read only once idleUntil's condition holds, not right after setup.
        idleUntil { screen.adapter.itemCount == 2 }
        // Column 2 of position 1 is the path from the second addRow, so the adapter must keep the
        // provider's row order.
        assertEquals("/sdcard/DCIM/b.jpg", screen.adapter.cursor.run { moveToPosition(1); getString(2) })
        assertEquals(0, screen.flipper.displayedChild)
    }
}
