package com.amplitude.api;

/**
 * Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk is not served here): only the
 * members the app calls, and it sends nothing anywhere.
 */
public class Amplitude {
    private static AmplitudeClient instance;

    public static synchronized AmplitudeClient getInstance() {
        if (instance == null) {
            instance = new AmplitudeClient();
        }
        return instance;
    }
}
