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

    final Map<String, String> mobileKeys;
    final boolean offline;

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
    }

    /** The SDK's debug log. */
    public static final class Logger {
        /** debug(format, args) */
        public void a(String format, Object... args) {
            Log.d("LaunchDarklySdk", String.format(format, args));
        }
    }
}
