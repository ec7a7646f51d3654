// Stand-in: a Play measurement class the app's merged code names; play-services-measurement is not served here.
// Only the members called, reaching no service.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

/**
 * The parameters of a measurement event, kept in one bundle.
 */
public final class zzaz {
    public final Bundle z;

    public zzaz(Bundle bundle) {
        this.z = bundle;
    }

    /** A copy of the parameters, so the caller can't change this event's own bundle. */
    public final Bundle R() {
        return new Bundle(this.z);
    }

    public final String toString() {
        return this.z.toString();
    }
}
