/*
 * Runs a JobService engine for JobLoggerService. onStartJob stores the job parameters and starts
 * the service's WorkProcessorTask once on the thread-pool executor. dequeueWork2 takes queued
 * items from those parameters, and onStopJob cancels the task and clears them. paramsLock guards
 * params between dequeueWork2 and onStopJob.
 */
package analytics3;

import android.app.job.JobParameters;
import android.app.job.JobServiceEngine;
import android.app.job.JobWorkItem;
import android.os.AsyncTask;

import com.drarivia.sdk.general.logger.JobLoggerService;

import logging.ErrorLogger;

public final class JobWorkEngine extends JobServiceEngine {
    public JobParameters params;
    public final Object paramsLock = new Object();
    public final JobLoggerService service;

    public JobWorkEngine(JobLoggerService jobLoggerService) {
        super(jobLoggerService);
        this.service = jobLoggerService;
    }

    /**
     * Returns null after the job has stopped, when no item is queued, or when dequeueWork throws a
     * SecurityException, which is logged and swallowed.
     */
    public final EnqueuedWork dequeueWork2() {
        JobWorkItem jobWorkItem = null;
        synchronized (this.paramsLock) {
            JobParameters jobParameters = this.params;
            if (jobParameters == null) {
                return null;
            }
            try {
                jobWorkItem = jobParameters.dequeueWork();
            } catch (SecurityException e) {
                ErrorLogger.log("Error in dequeueWork() of CareJobIntentService");
                e.printStackTrace();
            }
        }
        if (jobWorkItem != null) {
            // Uses the service's class loader for the intent extras, so custom Parcelable classes
            // in them can be unmarshalled.
            jobWorkItem.getIntent().setExtrasClassLoader(this.service.getClassLoader());
            return new EnqueuedWork(this, jobWorkItem);
        }
        return null;
    }

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        this.params = jobParameters;
        JobLoggerService jobLoggerService = this.service;
        if (jobLoggerService.loggerHelper == null) {
            WorkProcessorTask loggerHelper = new WorkProcessorTask(jobLoggerService);
            jobLoggerService.loggerHelper = loggerHelper;
            loggerHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        AsyncTask asyncTask = this.service.loggerHelper;
        if (asyncTask != null) {
            asyncTask.cancel(false);
        }
        synchronized (this.paramsLock) {
            this.params = null;
        }
        return true;
    }
}
