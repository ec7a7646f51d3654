package com.drarivia.sdk.general.logger.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.logging2.FeatureFlagComponent

@Database(
    entities = [LogEvent::class],
    version = 1
)
@TypeConverters(Converters::class)

abstract class LogRoomDatabase : RoomDatabase() {
    companion object {
        private var instance: LogRoomDatabase? = null

        fun getInstance(context: Context): LogRoomDatabase?{
            if (instance == null) {
                // Built lazily from the application context so the cached instance never holds an
                // Activity; the check is unsynchronized, so concurrent first calls may each build
                // one.
                instance = Room.databaseBuilder(context.applicationContext,
                    LogRoomDatabase::class.java,
                    "post_database").build()
            }
            return instance
        }
    }
    
    abstract fun logDao(): FeatureFlagComponent
}
