package app.db.schema;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The app's copy of WorkManager's worker wrapper: one work item's spec, its worker, the future of
 * the started work and its result. When the work has finished, done gets whether it must run again
 * (a retry result); a missing result counts as a failure.
 */
public final class WorkJob {
    public static final String TAG = Logger.tagWithPrefix("WorkerWrapper");

    public final WorkSpec spec;
    public final ListenableWorker worker;
    public ListenableFuture<ListenableWorker.Result> future;
    public ListenableWorker.Result result = ListenableWorker.Result.failure();
    public final SettableFuture<Boolean> done = SettableFuture.create();

    public WorkJob(WorkSpec spec, ListenableWorker worker) {
        this.spec = spec;
        this.worker = worker;
    }

    public final void onWorkFinished() {
        this.done.set(this.result instanceof ListenableWorker.Result.Retry);
    }
}
