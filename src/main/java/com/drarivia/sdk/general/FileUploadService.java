package com.drarivia.sdk.general;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import app.db.DualLargeButtonBinding;

import com.drarivia.patternlib.DeferredTask;
import com.drarivia.sdk.AppDatabase;

import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.resources.CareBaseApplication;

/**
 * Central service for scheduling the file uploads.
 */
public class FileUploadService extends Service {

    /**
     * Type used when a caller supplies no upload type.
     */
    public static final int DEFAULT_TYPE = 0;

    /**
     * Local binder
     */
    public final LocalBinder binder = new LocalBinder();

    /**
     * Application database access
     */
    public DualLargeButtonBinding fileUploader;

    /**
     * thread pool for managing db interactions
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);

    public final Hashtable pending = new Hashtable<>();

    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }


    @Override
    public void onCreate() {

        super.onCreate();

        /*
        get the application database, building it on first use
         */
        Context context = CareBaseApplication.application;
        // The database is built once and shared through the application; a later onCreate reuses
        // it.
        if (CareBaseApplication.database == null) {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "care");
            // A downgrade drops and rebuilds the database rather than failing, so local upload
            // rows can be lost.
            builder.fallbackToDestructiveMigration();
            CareBaseApplication.database = (AppDatabase) builder.build();
        }
        // Only the upload DAO is kept; the database itself stays owned by the application.
        fileUploader = CareBaseApplication.database.getUploadDao();

        // register the initial task
        DeferredTask deferredTask = new DeferredTask(this, 8);
        // The task runs on the two-thread pool, off the main thread, because it touches the
        // database.
        executor.submit(deferredTask);


    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Only logs here; the shared database is left open for the rest of the app.
        Log.v("Care Database ", " closing database");

    }

    /**
     * The binder handed to bound screens; it gives them this service.
     */
    public class LocalBinder extends Binder {
        public FileUploadService getService() {
            return FileUploadService.this;
        }
    }
}
