package com.google.android.gms.internal.measurement;

/**
 * The event edit (EES) config of one app; r() is the number of rules it carries.
 */
public final class u2_2 {
    private final int ruleCount;

    public u2_2(int ruleCount) {
        this.ruleCount = ruleCount;
    }

    public final int r() {
        return this.ruleCount;
    }
}
