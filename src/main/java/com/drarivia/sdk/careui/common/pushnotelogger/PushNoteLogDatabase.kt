/*
 * Room database with a single PushNoteLog table, built in memory so its rows last only as long as
 * the process; getInstance lazily creates one shared instance with double-checked locking.
 */
package com.drarivia.sdk.careui.common.pushnotelogger

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.drarivia.sdk.careui.common.pushnotelog.PushNoteLog
import com.drarivia.sdk.careui.common.pushnotelog.PushNoteLogDao

@Database(entities = [PushNoteLog::class], version = 1, exportSchema = false)
abstract class PushNoteLogDatabase : RoomDatabase() {

    abstract fun pushNoteLogDao(): PushNoteLogDao

    companion object {

        /**
         * Volatile so a thread that reads it outside the lock sees the finished instance.
         */
        @Volatile
        private var INSTANCE: PushNoteLogDatabase? = null

        fun getInstance(context: Context): PushNoteLogDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        // Uses the application context so the database keeps no reference to the
                        // calling activity.
                        INSTANCE = Room.inMemoryDatabaseBuilder(
                            context.applicationContext,
                            PushNoteLogDatabase::class.java
                        ).build()
                    }
                }
            }
            return INSTANCE!!
        }
    }
}
