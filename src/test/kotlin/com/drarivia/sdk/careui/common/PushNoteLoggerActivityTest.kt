package com.drarivia.sdk.careui.common

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.sdk.R
import com.drarivia.sdk.careui.common.pushnotelogger.PushNoteLogDatabase
import com.drarivia.sdk.careui.common.pushnotelogger.PushNoteLoggerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The push-note logger: the notes kept in its Room database (PushNoteLogDatabase_Impl) are listed, and a tap on one
 * shows its details as indented JSON in a full-screen dialog.
 */
@RunWith(HostRunner::class)
class PushNoteLoggerActivityTest {

    @Test fun keptPushNotesAreListedAndOneOpensItsDetails() {
        val database = PushNoteLogDatabase.getInstance(ApplicationProvider.getApplicationContext<Context>())
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO PushNoteLog (timestamp, signature, pushDetails) VALUES (1700000000000, 'NEW_MESSAGE', '{\"threadId\":\"t1\"}')")

        val activity = Robolectric.buildActivity(PushNoteLoggerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvPushLogs)
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(1, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("NEW_MESSAGE", row.findViewById<TextView>(app.resources.ViewIds.tvEventName).text.toString())

        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvEventJson).text.toString()
        assertTrue(details, details.contains("\"threadId\":\"t1\""))
    }
}
