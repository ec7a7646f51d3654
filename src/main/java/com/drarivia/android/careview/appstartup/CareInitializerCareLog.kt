/*
 * Sets up the app-wide log event sink once at startup. When SinkHolder.sink is still null, it
 * initializes the log database and builds a SyncConfig from WorkManager and that database. It then
 * registers the SyncConfig, wrapped alone in a BufferedEventSink, as SinkHolder.sink. A fresh
 * LogSetupResult is returned either way.
 */
package com.drarivia.android.careview.appstartup

import android.content.Context
import androidx.work.WorkManager
import app.logsync.SyncConfig
import analytics3.BufferedEventSink
import analytics3.SinkHolder
import com.drarivia.sdk.general.logger.db.LogRoomDatabase
import io.sentry.hints.LogSetupResult
import androidx.startup.Initializer

class CareInitializerCareLog : Initializer<Any> {

    override fun create(context: Context): Any {

        val result = LogSetupResult()

        // Initialize SinkHolder.sink only once
        if (SinkHolder.sink == null) {

            LogRoomDatabase.initialize(context)

            val handler = WorkManager.getInstance(context)

            // The !! depends on initialize() above having set SINGLETON; it throws if SINGLETON is
            // still null.
            val logRoomDatabase = LogRoomDatabase.SINGLETON!!

            val syncConfig = SyncConfig(handler, logRoomDatabase)

            // Single-entry sink list
            val sinks = listOf(syncConfig)

            // Wrap it
            val bufferedSink = BufferedEventSink(sinks)

            // Register globally
            SinkHolder.sink = bufferedSink

        }

        return result
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
