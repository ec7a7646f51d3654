package analytics3;

import android.app.job.JobParameters;

import analytics.LoggerHelper;

import com.drarivia.sdk.general.logger.JobLoggerService;

/**
 * The job logger service's work task: takes the queued items off its job engine one at a time,
 * hands each item's intent to the service and tells the job that the item is done. It ends when
 * the queue is empty or the job stops, and then lets the engine start a new one for later work.
 */
public final class WorkProcessorTask extends LoggerHelper {
    public final JobLoggerService service;

    public WorkProcessorTask(JobLoggerService service) {
        this.service = service;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        EnqueuedWork work;
        while ((work = this.service.jobEngine.dequeueWork2()) != null) {
            this.service.onHandleWork(work.workItem.getIntent());
            JobWorkEngine engine = work.engine;
            // A job that stopped meanwhile has no parameters left to complete the item on.
            synchronized (engine.paramsLock) {
                JobParameters jobParameters = engine.params;
                if (jobParameters != null) {
                    jobParameters.completeWork(work.workItem);
                }
            }
        }
        return null;
    }

    @Override
    protected final void onCancelled(Void result) {
        this.service.loggerHelper = null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        this.service.loggerHelper = null;
    }
}
