// Stand-in: a Play measurement class the app's merged code names; play-services-measurement is not served here.
// Only the members called, reaching no service.
package com.google.android.gms.measurement.internal;

/**
 * One measurement event: its name, parameters, origin and time.
 */
public final class zzbe {
    public final String z;
    public final zzaz A;
    public final String B;
    public final long C;

    public zzbe(String name, zzaz params, String origin, long timeMillis) {
        this.z = name;
        this.A = params;
        this.B = origin;
        this.C = timeMillis;
    }

    public final String toString() {
        return "origin=" + this.B + ",name=" + this.z + ",params=" + String.valueOf(this.A);
    }
}
