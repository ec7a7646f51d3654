package app.ui;

import com.drarivia.common.ui.TimePickerActivity;

import com.drarivia.patternlib.StringCallback;

public final class TimePickerSession extends StringCallback {
    /**
     * The request code is stored with the activity so this session can be matched to the request
     * that opened it.
     */
    public final int requestCode;
    public final TimePickerActivity activity;

    public TimePickerSession(TimePickerActivity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    /**
     * The wheel's new label becomes the activity's start time (request 0) or end time (any other),
     * which its OK button hands back.
     */
    @Override
    public void onValueChanged(String value) {
        if (this.requestCode == 0) {
            this.activity.startTime = value;
        } else {
            this.activity.endTime = value;
        }
    }
}
