package runnables;

import android.view.View;

/**
 * Work a view posts to run after the current layout pass, by kind (29: an attribute row that has switched to
 * editing gives its edit field the focus).
 */
public final class SwitchingRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final View view;

    public SwitchingRunnable(Object owner, int kind, View view) {
        this.owner = owner;
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind == 29) {
            view.requestFocus();
        }
    }
}
