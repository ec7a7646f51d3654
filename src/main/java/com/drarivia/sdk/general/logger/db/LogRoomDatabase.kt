package com.drarivia.sdk.general.logger.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.logging2.FeatureFlagComponent
import app.logging2.LogEventEntity

@Database(
    entities = [LogEventEntity::class],
    version = 1
)
@TypeConverters(Converters::class)

abstract class LogRoomDatabase : RoomDatabase() {
    companion object {
        @JvmField
        @Volatile
        var SINGLETON: LogRoomDatabase? = null

        @JvmStatic
        @Synchronized
        fun initialize(context: Context): LogRoomDatabase?{
            if (SINGLETON == null) {
                // Built lazily from the application context so the cached instance never holds an
                // Activity; the check runs under the companion lock, so concurrent first calls
                // build only one.
                SINGLETON = Room.databaseBuilder(context.applicationContext,
                    LogRoomDatabase::class.java,
                    "post_database").build()
            }
            return SINGLETON
        }
    }
    
    abstract fun logDao(): FeatureFlagComponent
}
