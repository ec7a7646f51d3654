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
