package com.drarivia.common.amazons3

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.member.ConsoleMode
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.MediaRoutes
import videoupload.AmazonS3Helper
import videoupload.UploadItem
import videoupload.UploadState
import java.io.File

/**
 * The video upload retry: when the S3 alarm goes off, the upload service sends each failed upload again, which first
 * asks the server (here the backend stand-in) for the member's upload policy; a video outside the policy's size range
 * is dropped from the uploads instead of being sent.
 */
@RunWith(HostRunner::class)
class S3UploadRetryTest {
    private lateinit var server: BackendServer
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = server.stop()

    @Test fun theAlarmRetriesAFailedUploadAgainstTheMembersPolicy() {
        // The signed-in member, as the session keeps it.
        CareBaseApplication.getPreferences().edit().putInt("session.memberId", 77).commit()
        val video = File(context.filesDir, "short.mp4").apply { writeText("too small for the policy") }
        val helper = AmazonS3Helper.getInstance()
        helper.uploads.add(UploadItem(video.path, UploadState.UPLOAD_TO_AMAZON_S3_FAILED, ConsoleMode.UPLOAD, 0, 20))

        AmazonS3AlarmReceiver().onReceive(context, Intent(context, AmazonS3AlarmReceiver::class.java).putExtra("AmazonS3AlarmExpiryType", 2100))
        val started = shadowOf(context as android.app.Application).nextStartedService
        assertEquals(AmazonS3ServiceManager::class.java.name, started.component!!.className)
        Robolectric.buildService(AmazonS3ServiceManager::class.java, started).create().startCommand(0, 1)

        val setups = MediaRoutes.of(server.state()).videoSetups
        val end = System.currentTimeMillis() + 10_000
        while ((setups.isEmpty() || helper.uploads.isNotEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("77"), setups)
        assertTrue(helper.uploads.isEmpty())
        assertEquals(0, helper.activeUploads)
    }

    /** Two failed uploads outside the policy: the upload service hears of the first, the member, away from the app, of the second. */
    @Test fun theLastRefusedRetryIsToldInANotification() {
        CareBaseApplication.getPreferences().edit().putInt("session.memberId", 77).commit()
        val helper = AmazonS3Helper.getInstance()
        for ((i, name) in listOf("first.mp4", "second.mp4").withIndex()) {
            val video = File(context.filesDir, name).apply { writeText("too small for the policy") }
            helper.uploads.add(UploadItem(video.path, UploadState.UPLOAD_TO_AMAZON_S3_FAILED, ConsoleMode.UPLOAD, i, 20))
        }

        AmazonS3AlarmReceiver().onReceive(context, Intent(context, AmazonS3AlarmReceiver::class.java).putExtra("AmazonS3AlarmExpiryType", 2100))
        val started = shadowOf(context as android.app.Application).nextStartedService
        Robolectric.buildService(AmazonS3ServiceManager::class.java, started).create().startCommand(0, 1)

        val notifications = context.getSystemService(NotificationManager::class.java)
        idleUntil { helper.uploads.isEmpty() }
        val told = shadowOf(notifications).allNotifications.single()
        assertEquals("Videos must be between 1 MB and 100 MB.", told.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // A device shows a notification only on a channel the app made.
        assertNotNull(notifications.getNotificationChannel(told.channelId))
    }
}
