package monitoring;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import analytics.AnalyticsScreen;
import analytics.AnalyticsTracker;

/** Times a screen's load, from start to the moment the screen is ready, and reports it to the app's tracker. */
public final class DefaultLoadTracker {
    private AnalyticsScreen screen;
    private long startedAt;

    public void start(AnalyticsScreen screen) {
        this.screen = screen;
        this.startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (screen == null) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("screen", screen.name());
        properties.put("load_time_ms", SystemClock.elapsedRealtime() - startedAt);
        AnalyticsTracker.getInstance().trackEvent("Screen Loaded", properties);
        screen = null;
    }

    /** The screen's content was fetched: its load is done and reported. */
    public void logFetchSuccess() {
        stop();
    }

    /** The screen's fetch failed: its timing is dropped, as no load completed. */
    public void logFetchError() {
        screen = null;
    }
}
