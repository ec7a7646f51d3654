/*
 * Singleton FlagProvider returning the Boolean read from ba_2.a.a(), unboxed to a primitive and
 * boxed again as the Object result.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.ba_2;
import com.google.android.gms.internal.measurement.y9_2;
import com.google.android.gms.internal.measurement.z9_2;

import java.util.List;

/** Feature flag provider for Boolean values. */
public final class BoolFlagProviderTwo implements FlagProvider {
    public static final app.measurement.BoolFlagProviderTwo INSTANCE = new app.measurement.BoolFlagProviderTwo();

    @Override
    public final Object get() {
        // The getClass call below throws NullPointerException if z9_2.A.get() returns null.
        List empty = MeasurementFlags.ALL;
        ((ba_2) (y9_2) z9_2.A.get()).getClass();
        return ((Boolean) ba_2.a.a()).booleanValue();
    }
}
