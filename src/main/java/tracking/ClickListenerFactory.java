package tracking;

import android.view.View;
import android.widget.TextView;

import com.drarivia.scheduling.ui.timeTracking.view.ReviewScheduleDetailsActivity;
import com.drarivia.sdk.caremodules.ScheduleRepository;
import com.drarivia.sdk.caremodules.TimeSheet;
import com.drarivia.sdk.caremodules.TimeSheetStatus;
import com.drarivia.sdk.caremodules.UserSession;

import app.core.scheduling.Ids;
import callbacks.ResponseCallback;

/**
 * The time sheet details' clicks, told apart by kind: 0 (the hours and pay title) and 1 (the chart) show the hours
 * and pay breakdown; 2, the button, takes the sheet on a step: a family approves a new or submitted sheet with the
 * additional pay and note given, and pays an approved one; a caregiver submits a new sheet and sends a reminder on a
 * submitted one. The sheet as kept comes back to the view model.
 */
public final class ClickListenerFactory implements View.OnClickListener {
    public final ReviewScheduleDetailsActivity activity;
    public final int kind;

    public ClickListenerFactory(ReviewScheduleDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0 || kind == 1) {
            activity.showTimeSheetInfoDialog();
        } else if (kind == 2 && activity.timeSheet != null) {
            TimeSheet timeSheet = activity.timeSheet;
            boolean seeker = UserSession.getInstance().isSeeker();
            String action;
            if (seeker) {
                action = timeSheet.status == TimeSheetStatus.APPROVED ? "PAY" : "APPROVE";
            } else {
                action = timeSheet.status == TimeSheetStatus.SUBMITTED ? "REMIND" : "SUBMIT";
            }
            double additionalPay = timeSheet.additionalPay;
            if (activity.additionalPayInput != null && activity.additionalPayInput.getText().length() > 0) {
                try {
                    additionalPay = Double.parseDouble(activity.additionalPayInput.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
            }
            String note = ((TextView) activity.findViewById(Ids.notes)).getText().toString();
            ScheduleRepository.getInstance().updateTimeSheet(activity.defaultCareRequestGroup(), timeSheet, action,
                    additionalPay, note, new ResponseCallback(activity.timeSheetViewModel, 12));
        }
    }
}
