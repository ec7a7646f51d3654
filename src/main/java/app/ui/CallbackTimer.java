/*
 * Counts down 750 ms once and then calls the callback's onFinished; the tick interval equals the
 * total, and ticks are ignored.
 */
package app.ui;

import android.os.CountDownTimer;

public final class CallbackTimer extends CountDownTimer {
    public final FinishCallback callback;

    public CallbackTimer(FinishCallback callback) {
        super(750L, 750L);
        this.callback = callback;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.callback.onFinished();
    }
}
