package connector;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.e1_2;

import filters.EventFilters;

/**
 * The analytics connector on the measurement client: events of allowed origins and names are
 * queued on the client, which keeps them.
 */
public final class EventConnectorImpl implements EventConnector {
    public final Measurement measurement;

    public EventConnectorImpl(e1_2 client) {
        this.measurement = new Measurement(client);
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        if (!EventFilters.isOriginAllowed(origin) || !EventFilters.isNameAllowed(origin, name)) {
            return;
        }
        e1_2 client = this.measurement.client;
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        client.e(() -> {
            synchronized (client.events) {
                client.events.add(new Object[]{origin, name, copy});
            }
        });
    }

    /** The measurement API the connector wraps. */
    public static final class Measurement {
        public final e1_2 client;

        public Measurement(e1_2 client) {
            this.client = client;
        }
    }
}
