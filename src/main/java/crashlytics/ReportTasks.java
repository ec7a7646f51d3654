package crashlytics;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The crash controller's report side: its uploader, and the task that logs the app-exception
 * events of a crash before the reports are sent.
 */
public final class ReportTasks {
    public final ReportUploader reportUploader = new ReportUploader();
    public int loggedExceptionEvents;

    public static Task<Void> taskFor(ReportTasks controller) {
        synchronized (controller) {
            controller.loggedExceptionEvents++;
        }
        return Tasks.forResult(null);
    }
}
