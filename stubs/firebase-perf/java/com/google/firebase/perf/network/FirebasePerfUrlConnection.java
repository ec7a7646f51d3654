// Stand-in for Firebase Performance Monitoring, which is not served here: it measures nothing and hands
// the connection back as it is.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}
