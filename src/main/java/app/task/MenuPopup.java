package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The cascading menu popup's state that case 0 of DispatchRunnable sets while it closes a submenu:
 * closing makes that close happen at once, without the exit animation. handler runs the delayed
 * submenu dispatches of ResponseReceiver.scheduleCallback, holders are the open submenus in order.
 */
public final class MenuPopup {
    public boolean closing;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final List holders = new ArrayList();
}
