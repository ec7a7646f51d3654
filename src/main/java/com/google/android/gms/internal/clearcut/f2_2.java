package com.google.android.gms.internal.clearcut;

import com.google.android.gms.measurement.internal.zzaz;

import java.util.Iterator;

/**
 * Walks the parameter names of a measurement event.
 */
public final class f2_2 implements Iterator<String> {
    private final Iterator<String> names;

    public f2_2(zzaz params) {
        this.names = params.z.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.names.hasNext();
    }

    @Override
    public final String next() {
        return this.names.next();
    }
}
