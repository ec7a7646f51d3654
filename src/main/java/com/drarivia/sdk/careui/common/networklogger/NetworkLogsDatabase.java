package com.drarivia.sdk.careui.common.networklogger;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class NetworkLogsDatabase extends RoomDatabase {

    public static NetworkLogsDatabase instance;

    public abstract  NetworkLogDao networkLogDao();

    public abstract  NetworkDebugRequestDao networkDebugRequestDao();

    public static synchronized NetworkLogsDatabase getDatabase(Context context){
        if(instance==null){
            // Lazily created on first call; the method is synchronized, so threads
            // arriving together share the single database built by the first one.
            RoomDatabase.Builder<NetworkLogsDatabase> databaseBuilder = Room.inMemoryDatabaseBuilder(context.getApplicationContext(), NetworkLogsDatabase.class);
            databaseBuilder.fallbackToDestructiveMigration();
            databaseBuilder.allowMainThreadQueries();
            instance = databaseBuilder.build();
        }
        return instance;
    }

}
