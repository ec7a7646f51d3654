/*
 * Runs one of two jobs, picked by kind. Kind 0 handles a push token: it registers the token with
 * the session only under the condition below, then saves it to PushRegistrationStore and publishes
 * it to pushTokens. Any other kind is the referrer job built by the five-argument constructor.
 * That job parses the referrer query string and, when asked, the intent Uri into campaign bundles,
 * logs each as a "_cmp" event, saves it to campaignStore and sets the "_ldl" user property.
 */
package app.push;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.cb_2;
import com.google.android.gms.internal.measurement.db_2;
import com.google.android.gms.internal.measurement.o9_2;

import app.callback.ActivityCallbackDispatcher;
import app.resources.AppContextHolder;
import app.resources.CareBaseApplication;
import app.measurement.MeasurementFrontend;
import app.measurement.MeasurementFlags;
import measurement.ReferrerParser;
import app.member.SessionContext;
import app.member.SessionState;
import app.monitoring.AppMonitoringSetup;
import app.attribute.result.RequestQueue;

/**
 * kind selects the job. The four object fields hold different types for each kind, so
 * constructor arguments must match the casts in run().
 */
// R8 had merged two library runnables into this class as kinds 1 and 2 (Firebase Messaging's
// receiver handing on a broadcast, Play measurement's install-referrer query). Only those
// libraries' own code constructed them, and it runs there; they are dropped.
public final class BroadcastDispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;

    /**
     * For kind 0, run() expects first to be the new token, second the earlier token (compared
     * ignoring case), third a string whose emptiness forces registration, and fourth the
     * RequestQueue passed to registerDeviceToken.
     */
    public BroadcastDispatchTask(Object first, Object second, Object third, boolean flag, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
    }

    /**
     * The kind is fixed at 3, which is not 0, so run() takes the default referrer branch;
     * withIntent goes in flag and controls whether the Uri is parsed at all.
     */
    public BroadcastDispatchTask(ActivityCallbackDispatcher dispatcher, boolean withIntent, Uri uri, String origin, String referrer) {
        this.kind = 3;
        this.flag = withIntent;
        this.third = uri;
        this.first = origin;
        this.second = referrer;
        this.fourth = dispatcher;
    }

    @Override
    public final void run() {
        Bundle bundle;
        int kind = this.kind;
        boolean flag = this.flag;
        Object second = this.second;
        Object first = this.first;
        Object third = this.third;
        Object fourth = this.fourth;
        switch (kind) {
            case 0:
                Context applicationContext = CareBaseApplication.application.getApplicationContext();
                String token = (String) first;
                // Registers only a non-empty token, and only when forced, changed, or third is
                // empty. Example: token "abc", second "ABC", third "x", flag false gives no
                // registration, while second "abd" would register.
                if (!TextUtils.isEmpty(token) && (flag || !token.equalsIgnoreCase((String) second) || TextUtils.isEmpty((String) third))) {
                    SessionContext instance = SessionState.getInstance();
                    ((SessionState) instance).registerDeviceToken(token, (RequestQueue) fourth, new AppMonitoringSetup(applicationContext, 1));
                }
                // The save and update happen whether or not registration ran, including for an
                // empty token.
                PushRegistrationStore.saveRegistrationId(applicationContext, token);
                AppContextHolder.instance.contextProvider.pushTokens.update(token);
                return;
            default:
                // This cast sits before the try, so a wrong dispatcher target throws
                // ClassCastException out of run() instead of being logged.
                MeasurementFrontend host = (MeasurementFrontend) ((ActivityCallbackDispatcher) fourth).target;
                Uri uri = (Uri) third;
                String origin = (String) first;
                String referrer = (String) second;
                host.checkOnWorker();
                try {
                    ReferrerParser parser = host.referrerParser();
                    db_2.A.get().getClass();
                    boolean sfmcEnabled = host.flags().isEnabled((String) null, MeasurementFlags.sfmcIdFlag);
                    o9_2.a();
                    boolean gbraidEnabled = host.flags().isEnabled((String) null, MeasurementFlags.gbraidFlag);
                    if (!TextUtils.isEmpty(referrer)) {
                        // The referrer is parsed only if it contains at least one campaign key,
                        // and gbraid and sfmc_id count only when their flags are on. For example,
                        // "utm_source=x" is parsed, while "foo=bar" logs a verbose line and leaves
                        // bundle null.
                        if (referrer.contains("gclid") || (gbraidEnabled && referrer.contains("gbraid")) || referrer.contains("utm_campaign") || referrer.contains("utm_source") || referrer.contains("utm_medium") || referrer.contains("utm_id") || referrer.contains("dclid") || referrer.contains("srsltid") || (sfmcEnabled && referrer.contains("sfmc_id"))) {
                            // The referrer is a bare query string, so it is appended to a fixed
                            // search URL to give parseCampaign a Uri whose query it can read;
                            // "_cis" records that this bundle came from the referrer.
                            bundle = parser.parseCampaign(Uri.parse("https://google.com/search?".concat(referrer)), sfmcEnabled, gbraidEnabled);
                            if (bundle != null) {
                                bundle.putString("_cis", "referrer");
                            }
                        } else {
                            parser.logger().verbose.log("Activity created with data 'referrer' without required params");
                            bundle = null;
                        }
                    } else {
                        bundle = null;
                    }
                    // The flags are read again for the intent Uri, and its bundle is tagged "_cis"
                    // = "intent".
                    if (flag) {
                        ReferrerParser intentParser = host.referrerParser();
                        db_2.A.get().getClass();
                        boolean intentSfmcEnabled = host.flags().isEnabled((String) null, MeasurementFlags.sfmcIdFlag);
                        o9_2.a();
                        Bundle intentBundle = intentParser.parseCampaign(uri, intentSfmcEnabled, host.flags().isEnabled((String) null, MeasurementFlags.gbraidFlag));
                        if (intentBundle != null) {
                            intentBundle.putString("_cis", "intent");
                            // If the intent campaign has no gclid but the referrer's does, the
                            // referrer gclid is attached as "_cer", e.g. "gclid=abc".
                            if (!intentBundle.containsKey("gclid") && bundle != null && bundle.containsKey("gclid")) {
                                intentBundle.putString("_cer", String.format("gclid=%s", new Object[]{bundle.getString("gclid")}));
                            }
                            // The intent campaign is logged and saved before any referrer
                            // campaign.
                            host.logEvent(origin, "_cmp", intentBundle);
                            host.campaignStore.save(intentBundle, origin);
                        }
                    }
                    // With no referrer there is nothing more to do once the intent has been
                    // handled.
                    if (TextUtils.isEmpty(referrer)) {
                        return;
                    }
                    host.logger().verbose.logWithValue("Activity created with referrer", referrer);
                    // With referrerEventsFlag on, a valid referrer bundle is logged and saved like
                    // the intent one, and "_ldl" is then set with a null value whether or not the
                    // bundle was valid.
                    if (host.flags().isEnabled((String) null, MeasurementFlags.referrerEventsFlag)) {
                        if (bundle != null) {
                            host.logEvent(origin, "_cmp", bundle);
                            host.campaignStore.save(bundle, origin);
                        } else {
                            host.logger().verbose.logWithValue("Referrer does not contain valid parameters", referrer);
                        }
                        host.setUserProperty("auto", "_ldl", (Object) null, true);
                        return;
                    } else if (!referrer.contains("gclid") || (!referrer.contains("utm_campaign") && !referrer.contains("utm_source") && !referrer.contains("utm_medium") && !referrer.contains("utm_term") && !referrer.contains("utm_content"))) {
                        host.logger().verbose.log("Activity created with data 'referrer' without required params");
                        return;
                    } else {
                        if (!TextUtils.isEmpty(referrer)) {
                            host.setUserProperty("auto", "_ldl", referrer, true);
                            return;
                        }
                        return;
                    }
                } catch (RuntimeException e) {
                    host.logger().error.logWithValue("Throwable caught in handleReferrerForOnActivityCreated", e);
                    return;
                }
        }
    }
}
