/*
 * Singleton FlagProvider returning the Boolean from mb_2.a.a(), unboxed and boxed again, so a null
 * value throws NullPointerException.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.kb_2;
import com.google.android.gms.internal.measurement.mb_2;
import com.google.android.gms.internal.measurement.nb_2;

import java.util.List;

/** Feature flag provider for Boolean values. */
public final class BoolFlagProviderOne implements FlagProvider {
    public static final app.measurement.BoolFlagProviderOne INSTANCE = new app.measurement.BoolFlagProviderOne();

    @Override
    public final Object get() {
        // Reading MeasurementFlags.ALL makes sure that class is initialized before the flag is
        // read.
        List empty = MeasurementFlags.ALL;
        ((mb_2) (nb_2) kb_2.A.get()).getClass();
        return ((Boolean) mb_2.a.a()).booleanValue();
    }
}
