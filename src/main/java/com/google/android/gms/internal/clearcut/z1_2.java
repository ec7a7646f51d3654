package com.google.android.gms.internal.clearcut;

/**
 * A holder of one object for a task chosen by kind; A is the object the task works on.
 */
public final class z1_2 {
    public final Object A;
    public final int z;

    public z1_2(Object holder, int kind) {
        this.A = holder;
        this.z = kind;
    }
}
