package app.main.tracking;

import app.base.BaseActivity;
import app.care.core.data.network.Severity;
import app.core.util.DateUtil;

/**
 * A pet-care sign-up screen's handler of a request's end: what did not go through is shown to the member in an error
 * dialog, with the server's message; the screen's own callback goes on from an answer that did.
 */
public class ErrorReporter {
    public final BaseActivity activity;

    public ErrorReporter(BaseActivity activity) {
        this.activity = activity;
    }

    public void report(Severity severity, String message) {
        if (severity != Severity.OK && !activity.isFinishing()) {
            DateUtil.showErrorDialog(activity.getString(app.main.StringIds.error), message, activity);
        }
    }
}
