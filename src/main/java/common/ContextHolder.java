package common;

import android.content.Context;

/**
 * Holds the application context that the development-platform check (TestHarnessTabBinding kind
 * 26) reads its resources and assets from.
 */
public final class ContextHolder {
    public final Object context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
