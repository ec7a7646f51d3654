package app.core.cache;

import android.os.Bundle;

/** The user bundle kept for the running process; the splash clears it at each launch. */
public final class UserBundleHolder {
    public static Bundle oUserBundle;

    private UserBundleHolder() {
    }
}
