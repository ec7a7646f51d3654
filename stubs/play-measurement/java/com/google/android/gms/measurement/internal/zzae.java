// Stand-in: a Play measurement class the app's merged code names; play-services-measurement is not served here.
// Only the members called, reaching no service.
package com.google.android.gms.measurement.internal;

/**
 * A conditional user property: the property it sets and the origin that asked for it.
 */
public final class zzae {
    public final String z;
    public final zznb B;

    public zzae(String origin, zznb property) {
        this.z = origin;
        this.B = property;
    }
}
