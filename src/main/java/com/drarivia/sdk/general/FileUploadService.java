package com.drarivia.sdk.general;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.db.DualLargeButtonBinding;

import com.drarivia.patternlib.DeferredTask;
import com.drarivia.sdk.AppDatabase;

import services.FileUploadBinder;

import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import persistence.DatabaseBuilder;
import persistence.DatabaseBuilderFactory;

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
    public final FileUploadBinder binder = new FileUploadBinder();

    /**
     * Application database access
     */
    public DualLargeButtonBinding database;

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
            DatabaseBuilder builder = DatabaseBuilderFactory.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "care");
            // A downgrade drops and rebuilds the database rather than failing, so local upload
            // rows can be lost.
            builder.requireMigration = false;
            builder.allowDestructiveMigrationOnDowngrade = true;
            CareBaseApplication.database = (AppDatabase) builder.build();
        }
        // Only the upload DAO is kept; the database itself stays owned by the application.
        database = CareBaseApplication.database.fileUploadDao();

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


}
