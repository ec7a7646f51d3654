/*
 * Lists push-notification logs from the in-memory PushNoteLogDatabase, and opens a full-screen
 * dialog with one log's details, formatted by NetworkLogsDisplayActivity.formatJson, when a row is
 * tapped. onCreate sets up the RecyclerView, then reads pushNoteLogs on a one-off background
 * thread. It builds the adapter on that thread and attaches it on the UI thread, so the list stays
 * empty until the query returns.
 */
package com.drarivia.sdk.careui.common.pushnotelogger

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
import com.drarivia.sdk.careui.common.networklogger.NetworkLogsDisplayActivity
import com.drarivia.sdk.careui.common.pushnotelog.PushNoteLog
import com.drarivia.sdk.careui.common.pushnotelog.PushNoteLogAdapter
import java.util.concurrent.Executors

internal class PushNoteLoggerActivity : BaseActivity() {

    companion object {
        /** Opens the logger, as the debug dashboard does. */
        @JvmStatic
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, PushNoteLoggerActivity::class.java))
        }

        /**
         * eventDetails is nullable because pushDetails is passed straight through, and the null
         * case is left to formatJson.
         */
        private fun showEventDialog(activity: PushNoteLoggerActivity, eventDetails: String?) {
            val dialog = Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
            val inflater = activity.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView =
                inflater.inflate(R.layout.layout_event_log_dialog, null, false)

            val tvEventJson = dialogView.findViewById<TextView>(R.id.tvEventJson)
            tvEventJson.text = NetworkLogsDisplayActivity.formatJson(eventDetails)

            dialog.setContentView(dialogView)
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pushnote_logger)
        title = resources.getString(R.string.txt_push_note_logs)

        val recyclerViewLogs = findViewById<RecyclerView>(R.id.rvPushLogs)
        recyclerViewLogs.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )

        val pushNoteDb = PushNoteLogDatabase.getInstance(this)
        val pushNoteLogDao = pushNoteDb.pushNoteLogDao()

        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            // Runs on the executor's thread, which keeps the Room query off the main thread, where
            // Room rejects queries by default.
            val pushNoteLogs = pushNoteLogDao.pushNoteLogs

            val recyclerViewAdapter =
                PushNoteLogAdapter(this, pushNoteLogs, object : PushNoteLogAdapter.OnItemClickListener {
                    override fun onItemClick(pushNoteLog: PushNoteLog) {
                        // Posted to the UI thread so the dialog is shown from the main thread,
                        // whichever thread the adapter calls back on.
                        runOnUiThread {
                            showEventDialog(this@PushNoteLoggerActivity, pushNoteLog.pushDetails)
                        }
                    }
                })
            runOnUiThread {
                recyclerViewLogs.adapter = recyclerViewAdapter
            }
        }
        // shutdown still lets the queued task run to completion; it only stops the executor from
        // taking new tasks and lets its thread end afterwards.
        executor.shutdown()
    }
}
