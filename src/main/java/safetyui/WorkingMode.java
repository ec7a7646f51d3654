package safetyui;

import app.attribute.result.ServerStatus;
import app.core.util.DateUtil;

import com.drarivia.safety.backgroundcheck.BackgroundCheckPersonalInformationActivity;
import com.drarivia.sdk.caremodules.OrderSummary;

/** The background check information screen's order summary (kind 2): kept for the order; one that can't be had shows the server's message. */
public final class WorkingMode implements DateUtil.OrderSummaryCallback {
    public final BackgroundCheckPersonalInformationActivity activity;
    public final int kind;

    public WorkingMode(BackgroundCheckPersonalInformationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(OrderSummary orderSummary, ServerStatus severity, String errorMessage) {
        if (orderSummary == null) {
            DateUtil.showMessage("", errorMessage, activity);
            return;
        }
        activity.orderSummary = orderSummary;
    }
}
