/*
 * Singleton FlagProvider returning the Long from m8.J.a() narrowed to an int.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.l8_2;
import com.google.android.gms.internal.measurement.m8;
import com.google.android.gms.internal.measurement.n8_2;

import java.util.List;

/** Feature flag provider returning a Long flag as an int. */
public final class IntFlagProvider implements FlagProvider {
    public static final app.measurement.IntFlagProvider INSTANCE = new app.measurement.IntFlagProvider();

    @Override
    public final Object get() {
        List empty = MeasurementFlags.ALL;
        ((m8) (n8_2) l8_2.A.get()).getClass();
        // The (int) cast keeps only the low 32 bits, so 4,294,967,297 becomes 1 and 2,147,483,648
        // becomes -2,147,483,648.
        return (int)((Long) m8.J.a()).longValue();
    }
}
