package app.task;

/**
 * The cascading menu popup's state that case 0 of DispatchRunnable sets while it closes a submenu:
 * closing makes that close happen at once, without the exit animation.
 */
public final class MenuPopup {
    public boolean closing;
}
