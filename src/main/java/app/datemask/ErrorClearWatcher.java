/*
 * Watches a CareTextInput and clears its error as soon as the text changes. After each non-empty
 * edit it schedules clearErrorTask on a Handler 2000 ms later. Each new change first cancels the
 * run still pending, so only the task from the latest edit stays queued.
 */
package app.datemask;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.drarivia.patternlib.hoopla.textinput.CareTextInput;

import java.lang.ref.WeakReference;

public final class ErrorClearWatcher implements TextWatcher {
    /**
     * Held weakly so the watcher does not keep the view alive; once the view is collected, the
     * clear is skipped.
     */
    public final WeakReference<CareTextInput> inputRef;
    public final long delayMillis;
    public final Handler handler;
    public final androidx.activity.b_2 clearErrorTask;

    public long lastEditTime;

    public ErrorClearWatcher(WeakReference<CareTextInput> inputRef) {
        this.inputRef = inputRef;
        this.delayMillis = 2000L;
        this.handler = new Handler();
        this.clearErrorTask = new androidx.activity.b_2(this, 22);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.handler.removeCallbacks(this.clearErrorTask);
        CareTextInput input = this.inputRef.get();
        if (input != null) {
            input.setError((String) null);
        }

    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s != null && s.length() > 0) {
            this.lastEditTime = System.currentTimeMillis();
            this.handler.postDelayed(this.clearErrorTask, this.delayMillis);
        }

    }
}
