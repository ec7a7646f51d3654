package ui;

import android.os.Build;

/**
 * Whether views tint their drawables themselves: the platform level the app runs on, read once
 * when the application class loads.
 */
public final class TintSupport {
    public static final int state = Build.VERSION.SDK_INT;
}
