package com.google.android.gms.internal.measurement;

/**
 * Builder of one stored event parameter.
 */
public final class n3_2 {
    public final o3_2 A;

    n3_2(o3_2 param) {
        this.A = param;
    }

    public final void g(String name) {
        this.A.name = name;
    }
}
