package input;

import android.view.KeyEvent;

/**
 * The key event that ResponseReceiver's key mapping hands its modifier predicate.
 */
public final class KeyEventWrapper {
    public final KeyEvent nativeKeyEvent;

    public KeyEventWrapper(KeyEvent nativeKeyEvent) {
        this.nativeKeyEvent = nativeKeyEvent;
    }
}
