package app.care.messaging.conversation;

import com.drarivia.android.inbox.ConversationActivity;

import app.care.core.data.network.Severity;
import app.care.core.service.BgcReport;

/** The caregiver's background check report, once loaded, is kept by the conversation (and its menu redrawn). */
public final class BgcReportListener implements BgcReport.Callback {
    private final ConversationActivity activity;

    public BgcReportListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BgcReport report, Severity severity, String message) {
        if (report != null) {
            activity.bgcReport = report;
            activity.invalidateOptionsMenu();
        }
    }
}
