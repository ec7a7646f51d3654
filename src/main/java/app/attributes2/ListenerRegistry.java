/*
 * Keeps one shared registry of listeners, each held through a WeakReference so registering does
 * not keep it alive. The constructor builds the refresh and dismiss tasks, passing the registry
 * itself to both, and the registry holds a Handler bound to the main looper.
 */
package app.attributes2;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerRegistry {
    public static final ListenerRegistry INSTANCE = new ListenerRegistry();
    public static boolean initialized;
    public final ArrayList listeners;
    public final TextDrawable refreshTask;
    public final AccountJobTask dismissTask;
    public WeakReference listenerRef;
    public boolean paused;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int counter = 0;

    public ListenerRegistry() {
        this.paused = false;
        this.listeners = new ArrayList();
        this.refreshTask = new TextDrawable(this, 1);
        this.dismissTask = new AccountJobTask(this);
    }

    /**
     * Compares by identity against each stored reference and returns early on a match, so a
     * listener is stored at most once. Otherwise its weak reference is appended at the end.
     */
    public final void addListener(AdditionalPetType listener) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            if (((WeakReference) it.next()).get() == listener) {
                return;
            }
        }
        this.listeners.add(new WeakReference(listener));
    }

}
