/*
 * Base for services whose work goes through the platform job scheduler and runs on a
 * JobWorkEngine. enqueueWork turns each Intent into a JobWorkItem on one DeadlineJob per
 * component, which is cached under LOCK. The system binds to the service and receives the engine's
 * binder, and subclasses implement onHandleWork.
 */
package com.drarivia.sdk.general.logger;

import android.app.Service;
import android.app.job.JobServiceEngine;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;

import analytics3.DeadlineJob;
import analytics3.JobIdHolder;
import analytics3.JobWorkEngine;
import analytics.LoggerHelper;

public abstract class JobLoggerService extends Service {

    public final static HashMap engines = new HashMap<>();
    public final static Object LOCK = new Object();
    public JobWorkEngine jobEngine;
    public LoggerHelper loggerHelper;

    public static void enqueueWork(Context context, int queueId, Intent work) {
        // Targets EventLoggerService whichever class or context calls this.
        ComponentName compName = new ComponentName(context, EventLoggerService.class);
        synchronized (LOCK) {
            JobIdHolder jw = (JobIdHolder) engines.get(compName);
            if (jw == null) {
                jw = new DeadlineJob(context, compName, queueId);
                engines.put(compName, jw);
            }
            // The job id is overwritten on every call, so the latest queueId applies to the shared
            // job.
            jw.setJobId(queueId);
            DeadlineJob wrapper = (DeadlineJob) jw;
            JobWorkItem workItem = new JobWorkItem(work);
            wrapper.jobScheduler.enqueue(wrapper.jobInfo, workItem);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        JobServiceEngine engine = jobEngine;
        if (engine != null) {
            // The job scheduler binds through this binder. The result is null only if onCreate has
            // not yet built the engine.
            return engine.getBinder();
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        jobEngine = new JobWorkEngine(this);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Direct starts are not processed, since work arrives only through the job engine, and a
        // killed service is not restarted.
        return Service.START_NOT_STICKY;
    }

    /** Handles one work item the engine dequeued (see WorkProcessorTask). */
    public abstract void onHandleWork(Intent intent);

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
