package app.db;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Date;

import com.drarivia.sdk.careui.dialogs.SelectionListener;

import connector.EventConnector;
import registry.AppRegistry;

import kotlin.coroutines.CoroutineContext;
import kotlin.math.MathKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;

/**
 * Static helpers: coroutine scopes, rounding, the current time, the error-type check of Kotlin
 * type descriptors, and the classic list dialogs.
 */
public final class DialogHelper {
    /**
     * Shows a dialog titled with titleRes that lists the items of the string array arrayRes; the
     * picked item's index goes to listener.
     */
    public static AlertDialog showSingleSelectDialog(int titleRes, int arrayRes, Context context, SelectionListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setItems(arrayRes, (dialog, which) -> listener.onItemSelected(which))
                .show();
    }

    /** The photo viewer's list of actions on one photo (see showSingleSelectDialog). */
    public static AlertDialog showListDialog(int titleRes, int arrayRes, Context context, SelectionListener listener) {
        return showSingleSelectDialog(titleRes, arrayRes, context, listener);
    }

    /** The media viewer's list of actions on the shown photo or video (see showSingleSelectDialog). */
    public static AlertDialog showActionDialog(int titleRes, int arrayRes, Context context, SelectionListener listener) {
        return showSingleSelectDialog(titleRes, arrayRes, context, listener);
    }

    /**
     * A new scope on the main dispatcher with a supervisor job.
     */
    public static CoroutineScope newScope() {
        return CoroutineScopeKt.MainScope();
    }

    /**
     * A new scope on the given context; it gets its own job when the context has none.
     */
    public static CoroutineScope newScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static CoroutineScope coroutineScope() {
        return CoroutineScopeKt.MainScope();
    }

    /**
     * Cancels the scope's job and with it every coroutine the scope started.
     */
    public static void cancelScope(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }

    public static long roundToLong(double value) {
        return MathKt.roundToLong(value);
    }

    public static Date now() {
        return new Date();
    }

    /**
     * Whether the Kotlin type is an error type (one that could not be resolved).
     */
    public static boolean isError(KotlinType type) {
        return KotlinTypeKt.isError(type);
    }

    /**
     * Logs a notification event (such as "_no", opened) with the campaign details of the message's
     * analytics data to the analytics connector of origin "fcm", if one is registered.
     */
    public static void logNotificationEvent(Bundle analyticsData, String event) {
        Bundle params = new Bundle();
        String composerId = analyticsData.getString("google.c.a.c_id");
        if (composerId != null) {
            params.putString("_nmid", composerId);
        }
        String composerLabel = analyticsData.getString("google.c.a.c_l");
        if (composerLabel != null) {
            params.putString("_nmn", composerLabel);
        }
        String label = analyticsData.getString("google.c.a.m_l");
        if (label != null) {
            params.putString("label", label);
        }
        String channel = analyticsData.getString("google.c.a.m_c");
        if (channel != null) {
            params.putString("message_channel", channel);
        }
        String from = analyticsData.getString("from");
        if (from != null && from.startsWith("/topics/")) {
            params.putString("_nt", from);
        }
        String timestamp = analyticsData.getString("google.c.a.ts");
        if (timestamp != null) {
            try {
                params.putInt("_nmt", Integer.parseInt(timestamp));
            } catch (NumberFormatException e) {
                Log.w("FirebaseMessaging", "Error while parsing timestamp in GCM event", e);
            }
        }
        EventConnector connector = (EventConnector) AppRegistry.getInstance().getComponent(EventConnector.class);
        if (connector == null) {
            Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing");
            return;
        }
        connector.logEvent("fcm", event, params);
    }
}
