package app.care.common.util;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a screen's activity results that the screen itself does not handle to the listeners that wait for them
 * (each hears every such result, by its request code).
 */
public final class ActivityResultDispatcher {
    private static final ActivityResultDispatcher INSTANCE = new ActivityResultDispatcher();

    /** Told of a result that a screen handed on. */
    public interface Listener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public final List<Listener> listeners = new ArrayList<>();

    public static ActivityResultDispatcher get() {
        return INSTANCE;
    }

    public void dispatch(int requestCode, int resultCode, Intent data) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
