package com.drarivia.sdk.careui.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfigManager
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.embedded.ui.main.WebEmbeddedActivity
import com.drarivia.android.careview.ui.startup.DeepLinkDispatcherActivity
import notification.NotificationQueueState
import com.drarivia.sdk.core.analytics.AmplitudeLogger
import com.drarivia.sdk.careui.common.networklogger.NetworkLogsDatabase
import com.drarivia.sdk.careui.common.networklogger.NetworkLogsDisplayActivity
import com.drarivia.sdk.careui.common.pushnotelogger.PushNoteLogDatabase
import com.drarivia.sdk.general.ABTestCellDebugManagerActivity
import g.a.a.e0.AbTestManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor

/**
 * The debug dashboard opens its tools: the remote-config dashboard lists the values the app start's fetch activated,
 * and the A/B-test dashboard lists the server's tests, where a cell picked for a test is forced from then on. In a
 * debug build the embedded web screen, shaken, opens the dashboard, and shaken twice also offers it in a toast. The
 * loggers it opens list what their stores keep, newest first, and a tapped entry shows its details as indented JSON;
 * nothing in the tree writes to those stores (AmplitudeLogger.kt:12, NetworkLogDao.java:10, PushNoteLogDao.java:10),
 * so each test keeps the entries there as their missing recorders would.
 */
@RunWith(HostRunner::class)
class DebugDashboardTest {
    private fun open(dashboard: Activity, label: String): Activity {
        val button = visibleButtons(dashboard.window.decorView).first { it.text == label }
        button.performClick()
        val next = shadowOf(dashboard).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
    }

    private fun visibleButtons(v: View): List<Button> = when (v) {
        is Button -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { visibleButtons(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun dashboard() = Robolectric.buildActivity(DebugDashboardActivity::class.java).setup().get()

    /** The JSON of the details dialog a tap on [row] opens. */
    private fun details(row: View): String {
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvEventJson).text.toString()
    }

    @Test fun theEventLoggerListsTheEventsNewestFirstAndOneOpensItsDetails() {
        val events = AmplitudeLogger.singleton().eventMap
        events.clear()
        events["1700000000001 Screen Viewed"] = AmplitudeLogger.AmplitudeEventLog("{\"screen\":\"welcome\"}")
        events["1700000000002 Log In Tapped"] = AmplitudeLogger.AmplitudeEventLog("{\"source\":\"welcome\"}")

        val dashboard = dashboard()
        val list = open(dashboard, dashboard.getString(R.string.txt_amplitude_logs)).findViewById<RecyclerView>(R.id.rvAmplitudeLogs)
        val rows = rows(list)
        assertEquals(listOf("1700000000002 Log In Tapped", "1700000000001 Screen Viewed"),
            rows.map { it.findViewById<TextView>(app.resources.ViewIds.tvEventName).text.toString() })
        val details = details(rows[1])
        assertTrue(details, details.contains("\"screen\":\"welcome\""))
    }

    @Test fun theNetworkLogListsTheRequestsAndFiltersThemByKeyword() {
        val db = NetworkLogsDatabase.getDatabase(ApplicationProvider.getApplicationContext<Context>()).openHelper.writableDatabase
        db.execSQL("INSERT INTO NetworkLog (requestId, requestStatus, request, time) VALUES (1, '200', 'GET mobile/refreshSession', '10:00')")
        db.execSQL("INSERT INTO NetworkLog (requestId, requestStatus, request, time) VALUES (2, '1303', 'POST auth/visitor/login', '10:01')")

        val dashboard = dashboard()
        val screen = open(dashboard, dashboard.getString(R.string.txt_network_logs)) as NetworkLogsDisplayActivity
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(listOf("POST auth/visitor/login", "GET mobile/refreshSession"), screen.adapter.logs.map { it.request })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.empty_image).visibility)

        screen.searchEditText.setText("login")
        screen.searchIcon.performClick()
        assertEquals(1, list.adapter!!.itemCount)

        screen.searchEditText.setText("booking")
        screen.searchIcon.performClick()
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.empty_image).visibility)
    }

    @Test fun thePushNoteLoggerListsTheNotesAndOneOpensItsDetails() {
        PushNoteLogDatabase.getInstance(ApplicationProvider.getApplicationContext<Context>()).openHelper.writableDatabase.execSQL(
            "INSERT INTO PushNoteLog (timestamp, signature, pushDetails) VALUES (1700000000000, 'NEW_MESSAGE', '{\"threadId\":\"t1\"}')")

        val dashboard = dashboard()
        val list = open(dashboard, dashboard.getString(R.string.txt_push_note_logs)).findViewById<RecyclerView>(R.id.rvPushLogs)
        idleUntil { list.adapter != null }
        val row = rows(list).single()
        assertEquals("NEW_MESSAGE", row.findViewById<TextView>(app.resources.ViewIds.tvEventName).text.toString())
        val details = details(row)
        assertTrue(details, details.contains("\"threadId\":\"t1\""))
    }

    /** The provider dialog, confirmed with the empty ID it starts with, leaves the dashboard open. */
    @Test fun anEmptyProviderIdKeepsTheDashboardOpen() {
        val dashboard = dashboard()
        visibleButtons(dashboard.window.decorView).first { it.text == dashboard.getString(R.string.txt_view_provider_profile) }.performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dashboard.isFinishing)
    }

    @Test fun theRemoteConfigDashboardListsTheActivatedValues() {
        // the fetch the app's start begins, once activated
        idleUntil { RemoteConfigManager.getInstance().values.isNotEmpty() }

        val dashboard = dashboard()
        val screen = open(dashboard, dashboard.getString(R.string.txt_remote_config))
        assertTrue(screen is RemoteConfigDashboardActivity)
        val texts = rows(screen.findViewById(R.id.recyclerview)).flatMap { visibleTexts(it) }
        assertTrue(texts.toString(), texts.containsAll(listOf("seeker_canLogin", "ALLOWED")))
    }

    @Test fun aCellPickedForAnAbTestIsForced() {
        val server = startBackend()
        try {
            server.abTests().define("NATIVEAPP", "new-search", "control", "test")
            AbTestManager.getInstance().reset()
            val dashboard = dashboard()
            val tests = open(dashboard, dashboard.getString(R.string.txt_ab_tests))
            val list = tests.findViewById<RecyclerView>(R.id.ab_tests_recycler_view)
            idleUntil { list.adapter?.itemCount == 1 }
            val row = rows(list).single()
            assertEquals(listOf("new-search", "control"), visibleTexts(row))

            row.performClick()
            val cellsIntent = shadowOf(tests).nextStartedActivityForResult
            assertEquals(ABTestingDebugManagerActivity.REQUEST_RESET_TESTS, cellsIntent.requestCode)
            val cells = Robolectric.buildActivity(ABTestCellDebugManagerActivity::class.java, cellsIntent.intent).setup().get()
            rows(cells.findViewById(R.id.ab_tests_recycler_view)).first { (it as TextView).text == "test" }.performClick()
            assertTrue(cells.isFinishing)
            assertEquals("test", AbTestManager.getInstance().getCell("new-search"))

            assertEquals(ABTestingDebugManagerActivity.RESULT_TESTS_RESET, shadowOf(cells).resultCode)
            shadowOf(tests).receiveResult(cellsIntent.intent, shadowOf(cells).resultCode, shadowOf(cells).resultIntent)
            assertEquals(listOf("new-search", "test"), visibleTexts(rows(list).single()))
        } finally {
            AbTestManager.getInstance().reset()
            server.stop()
        }
    }

    private fun clickableWithText(v: View, text: String): View? =
        if (v.hasOnClickListeners() && text in visibleTexts(v)) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickableWithText(g.getChildAt(it), text) } }

    /** With the queue empty and the toast gone, the toast queue's check stops posting itself. */
    private fun dropToasts() = NotificationQueueState.instance?.let { state ->
        state.queue?.clear()
        state.container?.findViewById<View>(R.id.notification_id)?.let { (it.parent as android.view.ViewGroup).removeView(it) }
    }

    @Test fun shakingTheEmbeddedWebScreenOpensTheDashboard() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val info = app.applicationInfo // what the app's debug-build check reads
        val flags = info.flags
        info.flags = flags or ApplicationInfo.FLAG_DEBUGGABLE
        val server = startBackend()
        ShadowChoreographer.setPaused(true) // the web screen's loader asks a frame after each frame
        dropToasts() // an earlier test's toast would show first
        try {
            val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
            shadowOf(sensors).addSensor(accelerometer)
            // The embedded web screen as the app's launcher starts it.
            val launcher = Robolectric.buildActivity(DeepLinkDispatcherActivity::class.java,
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, DeepLinkDispatcherActivity::class.java)).setup().get()
            val controller = Robolectric.buildActivity(WebEmbeddedActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
            val screen = controller.get()
            val shake = SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(30f, 0f, 0f)).build()
            shadowOf(sensors).sendSensorEventToListeners(shake)
            assertEquals(DebugDashboardActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

            Thread.sleep(600) // shakes closer than half a second count once
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
            shadowOf(sensors).sendSensorEventToListeners(shake)
            shadowOf(screen).nextStartedActivity
            // The toast queue's check posts itself again at once while a toast shows, so the looper never idles:
            // its tasks are run one by one until the toast is in the screen.
            val label = screen.getString(R.string.txt_debug_dashboard)
            var toast: View? = null
            for (task in 1..50) {
                toast = clickableWithText(screen.window.decorView, label)
                if (toast != null) break
                shadowOf(Looper.getMainLooper()).runOneTask()
            }
            toast!!.performClick()
            assertEquals(DebugDashboardActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
            dropToasts()
            controller.pause().stop().destroy() // its composition goes, and with it the loader's frames
        } finally {
            dropToasts()
            info.flags = flags
            ShadowChoreographer.setPaused(false)
            server.stop()
        }
    }
}
