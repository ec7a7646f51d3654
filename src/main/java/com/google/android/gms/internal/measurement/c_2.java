package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * An event as the event edit (EES) runtime sees it: name, time and parameters.
 */
public final class c_2 implements Cloneable {
    public String a;
    public long b;
    public final Map<String, Object> c;

    public c_2(String name, long timeMillis, Map<String, Object> params) {
        this.a = name;
        this.b = timeMillis;
        this.c = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    /** A copy with its own parameter map. */
    @Override
    public final Object clone() {
        return new c_2(this.a, this.b, this.c);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof c_2)) {
            return false;
        }
        c_2 event = (c_2) other;
        return this.b == event.b && Objects.equals(this.a, event.a) && this.c.equals(event.c);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.a, this.b, this.c);
    }
}
