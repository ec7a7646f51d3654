/*
 * Singleton FlagProvider whose get returns the Boolean held behind lb_2.b, boxed again as the
 * Object result.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.ib_2;
import com.google.android.gms.internal.measurement.jb_2;
import com.google.android.gms.internal.measurement.lb_2;

import java.util.List;

/** Feature flag provider for Boolean values. */
public final class BoolFlagProviderThree implements FlagProvider {
    public static final app.measurement.BoolFlagProviderThree INSTANCE = new app.measurement.BoolFlagProviderThree();

    @Override
    public final Object get() {
        List empty = MeasurementFlags.ALL;
        ((lb_2) (ib_2) jb_2.A.get()).getClass();
        // The cast and unboxing make a null flag value throw NullPointerException, and a value
        // that is not a Boolean throw ClassCastException.
        return ((Boolean) lb_2.b.a()).booleanValue();
    }
}
