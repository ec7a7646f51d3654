package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Firebase Analytics, which no registry here serves. It sends nothing anywhere; only
 * the members the app calls.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserProperty(String name, String value) {
    }

    public void logEvent(String name, Bundle params) {
    }

    /** The measurement client the screens queue their events on directly. */
    public final com.google.android.gms.internal.measurement.e1_2 a = new com.google.android.gms.internal.measurement.e1_2();
}
