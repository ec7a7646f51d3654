/*
 * WorkManager factory that creates CareOneTimeWorkRequest workers and injects the LogRoomDatabase
 * given at construction.
 */
package app.logs;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.drarivia.sdk.general.logger.db.LogRoomDatabase;
import com.drarivia.sdk.general.logger.worker.CareOneTimeWorkRequest;

import kotlin.jvm.internal.Intrinsics;

public final class CareWorkerFactory extends WorkerFactory {
    public final LogRoomDatabase database;

    public CareWorkerFactory(LogRoomDatabase logRoomDatabase) {
        super();
        this.database = logRoomDatabase;
    }

    @Override
    public final ListenableWorker createWorker(Context appContext, String workerName, WorkerParameters workerParams) {
        // Matches on the fully qualified class name that WorkManager passes in. Any other name
        // returns null, which lets WorkManager fall back to its default worker creation.
        if (Intrinsics.areEqual(workerName, CareOneTimeWorkRequest.class.getName())) {
            return new CareOneTimeWorkRequest(appContext, workerParams, this.database);
        }
        return null;
    }
}
