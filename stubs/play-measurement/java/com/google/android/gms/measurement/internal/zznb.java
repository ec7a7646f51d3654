// Stand-in: a Play measurement class the app's merged code names; play-services-measurement is not served here.
// Only the members called, reaching no service.
package com.google.android.gms.measurement.internal;

/**
 * A user property: its name and value (no value means the property is to be removed).
 */
public final class zznb {
    public final String A;
    private final Object value;

    public zznb(String name, Object value) {
        this.A = name;
        this.value = value;
    }

    public final Object y() {
        return this.value;
    }
}
