/*
 * A SQLiteOpenHelper at version 1 opens the measurement database, and getDatabase hands it out.
 * The host field is typed Object, so checkOnWorkerThread, log and formatter cast it to
 * MeasurementHost to reach its scheduler, log and name formatter.
 */
package app.measurement;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The measurement database ("google_app_measurement_local.db" here), used on the host's worker.
 */
public final class EventStore {
    public final Object host;
    private final MeasurementUtils utils;
    private final SQLiteOpenHelper helper;

    public EventStore(Context context, MeasurementHost host, MeasurementUtils utils) {
        this.host = host;
        this.utils = utils;
        // Nothing is opened here; the file is created or opened on the first getDatabase call, and
        // onCreate runs only when the file is new.
        this.helper = new SQLiteOpenHelper(context, "google_app_measurement_local.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // app_id is the primary key, so the table holds at most one parameters row per
                // app.
                db.execSQL("CREATE TABLE IF NOT EXISTS default_event_params (app_id TEXT NOT NULL, parameters BLOB NOT NULL, PRIMARY KEY (app_id))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public final void checkOnWorkerThread() {
        ((MeasurementHost) this.host).scheduler.checkOnWorkerThread();
    }

    public final void checkInitialized() {
        MeasurementHost.checkInitialized(this.helper);
    }

    public final MeasurementUtils utils() {
        return this.utils;
    }

    public final MeasurementLog log() {
        return ((MeasurementHost) this.host).log;
    }

    public final MeasurementHost.NameFormatter formatter() {
        return ((MeasurementHost) this.host).nameFormatter;
    }

    public final SQLiteDatabase getDatabase() {
        // This can create or open the file on disk and so blocks; it throws SQLiteException when
        // the database cannot be opened for writing.
        return this.helper.getWritableDatabase();
    }
}
