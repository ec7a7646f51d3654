/*
 * Shows the analytics events held by the AmplitudeLogger singleton as a vertical list, and opens a
 * full-screen dialog with an event's detail when a row is tapped. onCreate first reorders the
 * logger's shared eventMap in place by descending key. It then hands that same map to
 * AmplitudeLogAdapter, and the click listener looks rows up again by key in it. Detail text goes
 * through NetworkLogsDisplayActivity.formatJson before it is shown.
 */
package com.drarivia.sdk.careui.common.amplitudelogger

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.sdk.R
import app.base.BaseActivity
import com.drarivia.sdk.careui.common.amplitudelog.AmplitudeLogAdapter
import com.drarivia.sdk.careui.common.networklogger.NetworkLogsDisplayActivity
import com.drarivia.sdk.core.analytics.AmplitudeLogger
import com.drarivia.sdk.core.analytics.AmplitudeLogger.AmplitudeEventLog
import java.util.TreeMap

internal class AmplitudeEventLoggerActivity : BaseActivity() {

    companion object {
        /** Opens the logger, as the debug dashboard does. */
        @JvmStatic
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, AmplitudeEventLoggerActivity::class.java))
        }

        /**
         * Builds a new dialog on each call, so every tap gets its own full-screen, untitled window
         * holding the formatted event detail.
         */
        private fun showEventDialog(activity: AmplitudeEventLoggerActivity, eventDetails: String) {
            val dialog = Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
            val inflater = activity.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with no parent because the dialog becomes the view's container through
            // setContentView below.
            val dialogView = inflater.inflate(R.layout.layout_event_log_dialog, null, false)

            val tvEventJson = dialogView.findViewById<TextView>(R.id.tvEventJson)
            tvEventJson.text = NetworkLogsDisplayActivity.formatJson(eventDetails)

            dialog.setContentView(dialogView)
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_amplitude_logger)
        title = resources.getString(R.string.txt_amplitude_logs)

        val recyclerViewLogs = findViewById<RecyclerView>(R.id.rvAmplitudeLogs)
        recyclerViewLogs.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )

        val ampTracker = AmplitudeLogger.singleton()
        val eventMap = ampTracker.eventMap
        // Re-insert the logged events in descending key order
        val treeMap = TreeMap(eventMap)
        // The map is cleared and refilled rather than replaced, so the logger's own map, and
        // anything else reading it, gets the new order; that order holds only if the map keeps
        // insertion order. For keys "a", "c", "b" the TreeMap sorts to a, b, c, and descendingMap
        // refills c, b, a.
        eventMap.clear()
        eventMap.putAll(treeMap.descendingMap())

        val recyclerViewAdapter = getRecyclerViewAdapter(eventMap)
        recyclerViewLogs.adapter = recyclerViewAdapter
    }

    private fun getRecyclerViewAdapter(eventMap: Map<String, AmplitudeEventLog>) =
        AmplitudeLogAdapter(this, eventMap, object : AmplitudeLogAdapter.OnItemClickListener {
            override fun onItemClick(key: String) {
                // A key missing from the map yields null, and the tap then does nothing.
                val amplitudeEventInfoObject = eventMap[key]
                if (amplitudeEventInfoObject != null) {
                    showEventDialog(this@AmplitudeEventLoggerActivity, amplitudeEventInfoObject.eventDetail)
                }
            }
        })
}
