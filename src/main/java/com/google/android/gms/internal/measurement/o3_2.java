package com.google.android.gms.internal.measurement;

/**
 * One stored event parameter: a name and a string, integer or floating-point value.
 */
public final class o3_2 {
    public String name;
    public String stringValue;
    public Long longValue;
    public Double doubleValue;

    public static n3_2 F() {
        return new n3_2(new o3_2());
    }
}
