package app.ui;

import com.drarivia.common.ui.TimePickerActivity;

import wheel.WheelListener;

public final class TimePickerSession extends WheelListener {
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
}
