package app.measurement;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zznb;
import com.google.android.gms.measurement.internal.zzo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The measurement engine of the service side: it keeps the user properties, conditional user
 * properties and events it is given, by app id.
 */
public final class MeasurementEngine {
    public final EventStore store;
    public final ConfigStore configs = new ConfigStore();
    public final MeasurementUtils utils;
    private final MeasurementHost host;
    private boolean ready;

    public final Map<String, Map<String, Object>> userProperties = new HashMap<>();
    public final Map<String, Map<String, zzae>> conditionalProperties = new HashMap<>();
    public final List<zzbe> events = new ArrayList<>();

    public MeasurementEngine(MeasurementHost host, EventStore store, MeasurementUtils utils) {
        this.host = host;
        this.store = store;
        this.utils = utils;
    }

    /** A part that isn't there yet fails the call. */
    public static void checkReady(Object part) {
        if (part == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    public final void ensureReady() {
        this.host.scheduler.checkOnWorkerThread();
        this.ready = true;
    }

    public final MeasurementLog log() {
        return this.host.log;
    }

    public final void removeUserProperty(String name, zzo appInfo) {
        properties(appInfo).remove(name);
    }

    public final void setUserProperty(zznb property, zzo appInfo) {
        properties(appInfo).put(property.A, property.y());
    }

    public final void removeConditionalProperty(zzae property, zzo appInfo) {
        conditional(appInfo).remove(property.B.A);
    }

    public final void saveConditionalProperty(zzae property, zzo appInfo) {
        conditional(appInfo).put(property.B.A, property);
    }

    public final void logEventForApp(zzbe event, String appId) {
        this.events.add(event);
        log().verbose.logArgs("Logging event for app, appId", appId, event.z);
    }

    private Map<String, Object> properties(zzo appInfo) {
        return this.userProperties.computeIfAbsent(appInfo.z, id -> new HashMap<>());
    }

    private Map<String, zzae> conditional(zzo appInfo) {
        return this.conditionalProperties.computeIfAbsent(appInfo.z, id -> new HashMap<>());
    }
}
