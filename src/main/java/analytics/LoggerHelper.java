package analytics;

import android.os.AsyncTask;

/**
 * The job logger service's work task: the background task its job engine starts to work off the
 * queued items, and cancels when the job stops.
 */
public abstract class LoggerHelper extends AsyncTask<Void, Void, Void> {
}
