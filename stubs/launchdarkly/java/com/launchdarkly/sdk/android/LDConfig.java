package com.launchdarkly.sdk.android;

import android.net.Uri;
import android.util.Log;

import com.launchdarkly.sdk.UserAttribute;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the older LaunchDarkly SDK's LDConfig (the SDK is not served here): the client's
 * settings as the app builds them. The stand-in keeps the mobile keys and the offline setting; the
 * other settings concern the service, which it does not reach. Member names are the ones the app
 * calls.
 */
public final class LDConfig {
    /** default polling URI */
    public static final Uri C = Uri.parse("https://clientsdk.launchdarkly.com");
    /** default events URI */
    public static final Uri D = Uri.parse("https://mobile.launchdarkly.com");
    /** default stream URI */
    public static final Uri E = Uri.parse("https://clientstream.launchdarkly.com");
    /** the SDK's log */
    public static final Logger z = new Logger();

    /** the default log level (newer SDK) */
    public static final ci.c_2 k = ci.c_2.INFO;

    final Map<String, String> mobileKeys;
    final boolean offline;
    /** the mobile keys by environment name (newer SDK) */
    public final Map<String, String> a;
    /** generate keys for anonymous contexts (newer SDK) */
    public final boolean f;
    /** add environment attributes to the context (newer SDK) */
    public final boolean g;
    final ci.b_2 logAdapter;
    final String loggerName;

    public LDConfig(Map<String, String> mobileKeys, Uri pollUri, Uri eventsUri, Uri streamUri,
                    int eventsCapacity, int eventsFlushIntervalMillis, int connectionTimeoutMillis,
                    boolean offline, boolean stream, int pollingIntervalMillis,
                    int backgroundPollingIntervalMillis, boolean disableBackgroundUpdating,
                    boolean useReport, boolean allAttributesPrivate, Set<UserAttribute> privateAttributes,
                    boolean inlineUsersInEvents, boolean evaluationReasons, boolean diagnosticOptOut,
                    int diagnosticRecordingIntervalMillis, String wrapperName, String wrapperVersion,
                    int maxCachedUsers, Object headerTransform, boolean autoAliasingOptOut) {
        this.mobileKeys = mobileKeys;
        this.offline = offline;
        this.a = mobileKeys;
        this.f = false;
        this.g = false;
        this.logAdapter = null;
        this.loggerName = "LaunchDarklySdk";
    }

    /**
     * The newer SDK's config: mobile keys, endpoints, three builders of data source, connection
     * and events settings (kept for their values only: there is no service), offline, environment
     * attributes, anonymous key generation, the log adapter and the logger name.
     */
    public LDConfig(Map<String, String> mobileKeys, p_2 serviceEndpoints, q_2 dataSource, n_2 http, o_2 events,
                    boolean offline, boolean autoEnvAttributes, boolean generateAnonymousKeys, ci.b_2 logAdapter,
                    String loggerName) {
        this.mobileKeys = mobileKeys;
        this.offline = offline;
        this.a = mobileKeys;
        this.g = autoEnvAttributes;
        this.f = generateAnonymousKeys;
        this.logAdapter = logAdapter;
        this.loggerName = loggerName;
    }

    /** The SDK's debug log. */
    public static final class Logger {
        /** debug(format, args) */
        public void a(String format, Object... args) {
            Log.d("LaunchDarklySdk", String.format(format, args));
        }
    }
}
