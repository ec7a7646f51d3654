/*
 * Plays two roles. As a Sentry options callback it configures error and performance reporting, and
 * as a response callback it stores the device app id returned by the server. mode picks which
 * static handler and pending task onResponse cancels afterwards: 1 uses the PushRegistrationStore
 * pair and any other value the FcmIntentService pair. The context is used for storing the id and
 * for the e_2.isDebuggable checks.
 */
package app.monitoring;

import android.content.Context;
import android.os.Handler;

import app.resources.AppContextHolder;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.drarivia.sdk.general.fcm.FcmIntentService;

import app.push.PushRegistrationStore;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroidOptions;

import java.util.Locale;

import org.json.JSONObject;

import app.featureflag.ServerTypeStore;

public final class AppMonitoringSetup implements Sentry.OptionsConfiguration<SentryAndroidOptions>, ResponseCallback {
    public final int mode;
    public final Context context;

    public AppMonitoringSetup(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onResponse(JSONObject data, ServerStatus status, String statusCode, String errorMessage) {
        int mode = this.mode;
        Context context = this.context;
        switch (mode) {
            case 1: {
                if (status == ServerStatus.OK) {
                    // On success the id is read from the nested data object; optLong yields 0 when
                    // the key is absent, so "0" is stored rather than an empty value.
                    long deviceAppId = data.optJSONObject("data").optLong("deviceAppId");
                    PushRegistrationStore.saveDeviceAppId(context, Long.toString(deviceAppId));
                    d_2.A("Nestwise server response : deviceAppId : " + deviceAppId);
                } else {
                    // Any status other than OK stores an empty id.
                    PushRegistrationStore.saveDeviceAppId(context, "");
                    d_2.A("Nestwise server response: " + status + " : " + errorMessage);
                }
                // The pending task is cancelled and both static fields are cleared on success and
                // failure alike, so the task is dropped once any response arrives.
                Handler handler = PushRegistrationStore.mainHandler;
                if (handler != null) {
                    handler.removeCallbacks(PushRegistrationStore.pendingTask);
                }
                PushRegistrationStore.mainHandler = null;
                PushRegistrationStore.pendingTask = null;
                break;
            }
            default: {
                if (status == ServerStatus.OK) {
                    long deviceAppId = data.optJSONObject("data").optLong("deviceAppId");
                    PushRegistrationStore.saveDeviceAppId(context, Long.toString(deviceAppId));
                    d_2.A("Nestwise server response : deviceAppId : " + deviceAppId);
                } else {
                    PushRegistrationStore.saveDeviceAppId(context, "");
                    d_2.A("Nestwise server response: " + status + " : " + errorMessage);
                }
                Handler handler = FcmIntentService.handler;
                if (handler != null) {
                    handler.removeCallbacks(FcmIntentService.sid);
                }
                FcmIntentService.handler = null;
                FcmIntentService.sid = null;
                break;
            }
        }
    }

    @Override
    public final void configure(SentryAndroidOptions sentryOptions) {
        Context context = this.context;
        sentryOptions.setDsn("https://examplePublicKey@o0.ingest.us.sentry.io/0");
        boolean debugBuild = e_2.isDebuggable(context);
        // Traces are sampled in full when e_2.isDebuggable returns true, and otherwise at 0.3,
        // about three transactions in ten.
        sentryOptions.setTracesSampleRate(debugBuild ? 1.0 : 0.3);
        e_2.isDebuggable(context);
        sentryOptions.setProfilesSampleRate(1.0);
        sentryOptions.setEnableAppStartProfiling(true);
        // Stays production unless e_2.isDebuggable returns true; only then does the stored server
        // type decide, with release mapped to production, stg to stg and anything else to dev.
        String environment = "production";
        if (e_2.isDebuggable(context)) {
            AppContextHolder.instance.contextProvider.environment();
            String serverType = ServerTypeStore.retrieveServerType();
            // Locale.ROOT keeps the lower-casing independent of the device language, so the
            // comparisons below behave the same in every locale.
            String lowerCaseType = serverType.toLowerCase(Locale.ROOT);
            if (lowerCaseType.equals("release")) {
                environment = "production";
            } else if (lowerCaseType.equals("stg")) {
                environment = "stg";
            } else {
                environment = "dev";
            }
        }
        sentryOptions.setEnvironment(environment);
        sentryOptions.setDebug(e_2.isDebuggable(context));
        sentryOptions.setEnableTracing(false);
    }
}
