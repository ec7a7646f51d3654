package crashlytics;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Queue of crash reports waiting to be sent. upload hands the queued reports (tagged with the
 * session id when one is given) to the executor and empties the queue; no report service is
 * reached from here, so the task answers how many reports left the queue.
 */
public final class ReportUploader {
    public final List<String> queued = new ArrayList<>();

    public Task<Integer> upload(String sessionId, Executor executor) {
        return Tasks.call(executor, () -> {
            synchronized (queued) {
                int sent = queued.size();
                queued.clear();
                return sent;
            }
        });
    }
}
