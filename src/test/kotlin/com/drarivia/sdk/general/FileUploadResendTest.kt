package com.drarivia.sdk.general

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.backend.BackendServer
import stubs.backend.MediaRoutes
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The file upload service's start: each row of the upload table still waiting (status 1 or 3) has its file PUT to
 * its media URL (here the backend stand-in); a sent row leaves the table, one the server refuses stays for the next
 * start, and a row of another status is not sent.
 */
@RunWith(HostRunner::class)
class FileUploadResendTest {
    private lateinit var server: BackendServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before fun setUp() { server = BackendServer.start(0) }

    @After fun tearDown() = server.stop()

    @Test fun pendingRowsAreSentAtTheServicesNextStart() {
        // A first start builds the database; nothing is waiting yet.
        Robolectric.buildService(FileUploadService::class.java).create().get().executor.apply {
            shutdown(); awaitTermination(10, TimeUnit.SECONDS)
        }
        val file = File(context.filesDir, "photo.txt").apply { writeText("pending photo bytes") }
        val db = CareBaseApplication.database.openHelper.writableDatabase
        val insert = "INSERT INTO Upload (id, localDataFile, mimeType, mediaUrl, uploadStatus, title) VALUES (?, ?, ?, ?, ?, ?)"
        db.execSQL(insert, arrayOf(1, file.path, "text/plain", server.baseUrl() + "media/upload", 1, "sent"))
        db.execSQL(insert, arrayOf(2, file.path, "text/plain", server.baseUrl() + "media/nowhere", 3, "refused"))
        db.execSQL(insert, arrayOf(3, file.path, "text/plain", server.baseUrl() + "media/upload", 2, "done"))

        Robolectric.buildService(FileUploadService::class.java).create()
        val uploads = MediaRoutes.of(server.state()).uploads
        fun ids() = db.query("SELECT id FROM Upload ORDER BY id").use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
        }
        val end = System.currentTimeMillis() + 10_000
        while ((uploads.isEmpty() || ids().contains(1)) && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals("pending photo bytes", uploads.single().content)
        assertEquals("text/plain", uploads.single().contentType)
        assertEquals(listOf(2, 3), ids())
    }
}
