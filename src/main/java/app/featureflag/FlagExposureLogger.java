/*
 * Coroutine body that reports one feature-flag exposure. When the flag has trackEvents set, it
 * sends a Test Exposure event through EventTracker with the flag key, variation index, value,
 * session ID, visitor ID and app version. Otherwise it writes the flag to the debug log and to
 * ErrorLogger. A null flag does nothing, and the result is always Unit.
 */
package app.featureflag;

import android.text.TextUtils;

import analytics3.EventTracker;

import app.featureflags.FeatureFlag;
import app.member.SessionState;
import app.resources.CareBaseApplication;

import kotlinx.coroutines.CoroutineScope;

import logging.ErrorLogger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlagExposureLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FeatureFlag flag;

    public FlagExposureLogger(FeatureFlag featureFlag, Continuation continuation) {
        super(2, continuation);
        this.flag = featureFlag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance holding the same flag, because a suspend lambda keeps its
        // run state in the instance.
        return new FlagExposureLogger(this.flag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; the body does not use it.
        return ((FlagExposureLogger) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        FeatureFlag featureFlag = this.flag;
        if (featureFlag != null) {
            boolean z = featureFlag.trackEvents;
            String str = featureFlag.flagKey;
            if (z) {
                String sessionId = ((SessionState) SessionState.getInstance()).getSessionId();
                ((SessionState) SessionState.getInstance()).getClass();
                String string = CareBaseApplication.getPreferences().getString("X-Care.com-CZEN-Visitor-ID", "");
                int versionCode = CareBaseApplication.getVersionCode();
                StringBuilder logMessage = android.support.v4.media.b_2.l("This flag is logged to Amplitude. Flag key: ", str, "  Flag value: ");
                logMessage.append(featureFlag.value);
                logMessage.append(" Flag variation index: ");
                logMessage.append(featureFlag.variationIndex);
                com.bumptech.glide.d_2.p(logMessage.toString());
                EventTracker eventTracker = EventTracker.getInstance();
                // String.valueOf turns a null value into "null", which is not empty, so test_value
                // is still added in that case.
                String flagValue = String.valueOf(featureFlag.value);
                String variationIndex = String.valueOf(featureFlag.variationIndex);
                eventTracker.getClass();
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("test_name", str);
                    jSONObject.put("test_variant", variationIndex);
                    // An empty value, session ID or visitor ID is left out of the event.
                    // test_name, test_variant and app_version are always set unless an earlier put
                    // throws.
                    if (!TextUtils.isEmpty(flagValue)) {
                        jSONObject.put("test_value", flagValue);
                    }
                    if (!TextUtils.isEmpty(sessionId)) {
                        jSONObject.put("czen_session_id", sessionId);
                    }
                    if (!TextUtils.isEmpty(string)) {
                        jSONObject.put("visitor_id", string);
                    }
                    jSONObject.put("app_version", String.valueOf(versionCode));
                } catch (JSONException e) {
                    // The event is still sent with the properties added so far
                }
                EventTracker.getInstance().trackEventWithJson("Test Exposure", jSONObject);
            } else {
                StringBuilder logMessage2 = android.support.v4.media.b_2.l("This flag is not logged to Amplitude. Flag key: ", str, "  Flag value: ");
                logMessage2.append(featureFlag.value);
                logMessage2.append(" Flag variation index: ");
                logMessage2.append(featureFlag.variationIndex);
                String message = logMessage2.toString();
                com.bumptech.glide.d_2.p(message);
                // Untracked flags also go to ErrorLogger with the same message.
                ErrorLogger.log(message);
            }
        }
        return Unit.INSTANCE;
    }
}
