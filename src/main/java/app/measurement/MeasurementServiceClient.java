package app.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.EnumSet;
import java.util.Set;

/**
 * The client side of the measurement service: the bound service (null while none is bound), the
 * consent and instance id it keeps in preferences, and the app's identity.
 */
public final class MeasurementServiceClient {
    public MeasurementServiceApi service;
    public long lastCallMillis;

    private final MeasurementLog log = new MeasurementLog();
    private final MeasurementUtils utils;
    private final Prefs prefs;
    private final Identity identity = new Identity();

    public MeasurementServiceClient(Context context) {
        this.utils = new MeasurementUtils(context, this.log);
        this.prefs = new Prefs(context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE));
    }

    public final Prefs prefs() {
        return this.prefs;
    }

    public final MeasurementLog log() {
        return this.log;
    }

    public final Identity identity() {
        return this.identity;
    }

    public final MeasurementUtils utils() {
        return this.utils;
    }

    public final void onServiceCalled() {
        this.lastCallMillis = SystemClock.elapsedRealtime();
    }

    /** The app instance id as the client knows it. */
    public static final class Identity {
        public volatile String appInstanceId;

        public final void setAppInstanceId(String id) {
            this.appInstanceId = id;
        }
    }

    /** The client's preferences. */
    public static final class Prefs {
        public final StringPref appInstanceId;
        private final SharedPreferences preferences;

        Prefs(SharedPreferences preferences) {
            this.preferences = preferences;
            this.appInstanceId = new StringPref(preferences, "previous_app_instance_id");
        }

        /** Consent is granted unless it was stored as denied ("consent_settings" lists the denied kinds). */
        public final ConsentState consentState() {
            Set<ConsentType> denied = EnumSet.noneOf(ConsentType.class);
            for (String name : this.preferences.getString("consent_settings", "").split(",")) {
                for (ConsentType type : ConsentType.values()) {
                    if (type.name().equals(name)) {
                        denied.add(type);
                    }
                }
            }
            return new ConsentState(denied);
        }
    }

    /** The consent kinds that were denied. */
    public static final class ConsentState {
        private final Set<ConsentType> denied;

        ConsentState(Set<ConsentType> denied) {
            this.denied = denied;
        }

        public final boolean isGranted(ConsentType type) {
            return !this.denied.contains(type);
        }
    }

    /** One string preference. */
    public static final class StringPref {
        private final SharedPreferences preferences;
        private final String key;

        StringPref(SharedPreferences preferences, String key) {
            this.preferences = preferences;
            this.key = key;
        }

        public final void set(String value) {
            this.preferences.edit().putString(this.key, value).apply();
        }
    }
}
