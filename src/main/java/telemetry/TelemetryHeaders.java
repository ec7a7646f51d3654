package telemetry;

import java.security.SecureRandom;
import java.util.Locale;

import okhttp3.Request;

/**
 * The trace header a request carries while the open-telemetry flag is on: a W3C traceparent
 * ("00-" trace id "-" span id "-01", sampled) with fresh random ids for each request.
 */
public final class TelemetryHeaders {
    private static final SecureRandom RANDOM = new SecureRandom();

    private TelemetryHeaders() {
    }

    public static void addTo(Request.Builder builder) {
        String traceId = String.format(Locale.US, "%016x%016x", RANDOM.nextLong(), RANDOM.nextLong());
        String spanId = String.format(Locale.US, "%016x", RANDOM.nextLong());
        builder.header("traceparent", "00-" + traceId + "-" + spanId + "-01");
    }
}
