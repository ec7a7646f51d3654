package com.drarivia.sdk.general

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.webkit.MimeTypeMap
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackendOn8080
import com.drarivia.android.inbox.ImageSendActivity
import com.drarivia.android.inbox.bindUploads
import com.drarivia.android.inbox.cameraApp
import com.drarivia.android.inbox.choose
import com.drarivia.android.inbox.confirm
import com.drarivia.android.inbox.familyWrites
import com.drarivia.android.inbox.member
import com.drarivia.android.inbox.open
import com.drarivia.android.inbox.switchTo
import com.drarivia.safety.signOut
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.MediaRoutes
import java.io.File

/**
 * The file upload service the conversation binds: a photo the caregiver sends in a conversation while no server answers
 * stays in the upload table, refused; at the service's next start its file is PUT again to its media URL, and once
 * the server keeps it the row leaves the table.
 */
@RunWith(HostRunner::class)
class FileUploadResendTest {
    @Test fun aFileWhoseSendFailedIsSentAtTheServicesNextStart() {
        var server = startBackendOn8080()
        try {
            bindUploads()
            val me = member(server, "pat@example.com", "Pat", "PROVIDER")
            val thread = familyWrites(server, member(server, "dana@example.com", "Dana", "SEEKER"), me, "Send me a picture")
            switchTo(server, me)
            val screen = open(thread).get()
            cameraApp("android.media.action.IMAGE_CAPTURE")
            choose(screen, "Photo")
            val camera = shadowOf(screen).nextStartedActivityForResult
            // The camera app writes its photo to the file the conversation named.
            val photo = File(screen.mediaFilePath)
            photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null)
            server.stop()
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg") // the device's type table
            confirm(screen, ImageSendActivity::class.java)
            idleUntil { 3 in screen.uploadProgress.values }
            val db = CareBaseApplication.database.openHelper.writableDatabase
            fun rows() = db.query("SELECT uploadStatus FROM Upload WHERE localDataFile = ?", arrayOf<Any?>(photo.path)).use { c ->
                generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
            }
            assertEquals(listOf(3), rows())

            server = startBackendOn8080()
            Robolectric.buildService(FileUploadService::class.java).create()
            val uploads = MediaRoutes.of(server.state()).uploads
            val end = System.currentTimeMillis() + 10_000
            while ((uploads.isEmpty() || rows().isNotEmpty()) && System.currentTimeMillis() < end) Thread.sleep(20)
            assertEquals(String(photo.readBytes(), Charsets.UTF_8), uploads.single().content)
            assertEquals("image/jpeg", uploads.single().contentType)
            assertEquals(emptyList<Int>(), rows())
        } finally {
            signOut(server)
        }
    }
}
