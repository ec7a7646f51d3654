package app.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes a click on to onSafeClick only when the last one passed on is at least
 * a second old, so a double tap acts once.
 */
public abstract class ViewClickListener implements View.OnClickListener {
    private long lastClickTime = 0L;

    public abstract void onSafeClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }
}
