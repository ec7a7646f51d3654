package com.drarivia.sdk.general

import android.content.Context
import android.webkit.MimeTypeMap
import androidx.test.core.app.ApplicationProvider
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackendOn8080
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.MediaRoutes
import java.io.File

/**
 * The file upload service: a file whose send found no server (as a conversation sends a photo through the service's
 * upload) stays in the upload table, refused; at the service's next start its file is PUT again to its media URL,
 * and once the server keeps it the row leaves the table.
 */
@RunWith(HostRunner::class)
class FileUploadResendTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test fun aFileWhoseSendFailedIsSentAtTheServicesNextStart() {
        var server = startBackendOn8080()
        try {
            val service = Robolectric.buildService(FileUploadService::class.java).create().get()
            server.stop()
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg") // the device's type table
            val file = File(context.filesDir, "photo.jpg").apply { writeText("photo bytes") }
            val heard = mutableListOf<Int>()
            service.upload("Photo", file.path, "m1", { status, _ -> heard += status.status }, 0)
            idleUntil { 3 in heard }
            val db = CareBaseApplication.database.openHelper.writableDatabase
            fun rows() = db.query("SELECT uploadStatus FROM Upload WHERE localDataFile = ?", arrayOf<Any?>(file.path)).use { c ->
                generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
            }
            assertEquals(listOf(3), rows())

            server = startBackendOn8080()
            Robolectric.buildService(FileUploadService::class.java).create()
            val uploads = MediaRoutes.of(server.state()).uploads
            val end = System.currentTimeMillis() + 10_000
            while ((uploads.isEmpty() || rows().isNotEmpty()) && System.currentTimeMillis() < end) Thread.sleep(20)
            assertEquals("photo bytes", uploads.single().content)
            assertEquals("image/jpeg", uploads.single().contentType)
            assertEquals(emptyList<Int>(), rows())
        } finally {
            server.stop()
        }
    }
}
