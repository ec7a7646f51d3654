package measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzaz;
import com.google.android.gms.measurement.internal.zzbe;

/**
 * Builds a measurement event from its name, parameters, origin and time.
 */
public final class EventBuilder {
    /** The parameters are copied, so a later change to the caller's bundle doesn't reach the event. */
    public final zzbe createEvent(String name, Bundle params, String origin, long timeMillis, boolean fromService) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        return new zzbe(name, new zzaz(copy), origin, timeMillis);
    }
}
