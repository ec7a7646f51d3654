package com.launchdarkly.sdk.android;

/**
 * Stand-in for the older LaunchDarkly SDK's user manager: holds the flag store manager of the
 * current user.
 */
public final class DefaultUserManager {
    /** the flag store manager */
    public final Object c_5;

    DefaultUserManager(SharedPrefsFlagStoreManager storeManager) {
        this.c_5 = storeManager;
    }
}
