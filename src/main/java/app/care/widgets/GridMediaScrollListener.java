package app.care.widgets;

/** The two-row media tray's scrolling: its grid scrolls by columns as the one-row tray does. */
public class GridMediaScrollListener extends LinearMediaScrollListener {
}
