package com.drarivia.sdk.careui.common.networklogger;

import android.content.Context;

import androidx.room.RoomDatabase;

import y2.x.l;

public abstract class NetworkLogsDatabase extends RoomDatabase {

    public static NetworkLogsDatabase instance;

    public abstract  NetworkLogDao networkLogDao();

    public abstract  NetworkDebugRequestDao networkDebugRequestDao();

    public static NetworkLogsDatabase getDatabase(Context context){
        if(instance==null){
            // Lazily created on first call; the null check is unsynchronized, so two threads
            // arriving together can each build a database and the later assignment wins.
            RoomDatabase.Builder<NetworkLogsDatabase> databaseBuilder = l.F(context.getApplicationContext(), NetworkLogsDatabase.class);
            databaseBuilder.b();
            databaseBuilder.g_4 = true;
            instance = databaseBuilder.build();
        }
        return instance;
    }

}
