package com.iterable.iterableapi;

/**
 * Stand-in for the Iterable SDK's API entry point (the Iterable SDK is not used from a registry
 * here). No Iterable service can be reached, so registering the device for push sends nothing.
 * Only the members the app calls.
 */
public class IterableApi {
    static volatile IterableApi sharedInstance = new IterableApi();

    public static IterableApi getInstance() {
        return sharedInstance;
    }

    /** Registers the device's current push token with Iterable; nowhere to send it here. */
    public void registerForPush() {
    }
}
