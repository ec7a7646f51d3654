// Stand-in: a Play measurement class the app's merged code names; play-services-measurement is not served here.
// Only the members called, reaching no service.
package com.google.android.gms.measurement.internal;

/**
 * The app's identity as the measurement calls pass it: its app id and its package name.
 */
public final class zzo {
    public final String z;
    public final String A;

    public zzo(String appId, String packageName) {
        this.z = appId;
        this.A = packageName;
    }
}
