package app.care.common.util;

import android.os.CountDownTimer;

/** A countdown to a time in the future, ticking at the interval given (the platform's timer). */
public abstract class CountdownTimer extends CountDownTimer {
    public CountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
