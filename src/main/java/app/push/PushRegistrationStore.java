/*
 * Persists the push registration id and the device app id in a private SharedPreferences file
 * named after this class. Both saves write the same "appVersion" key with the current versionCode,
 * and both reads return "" when the id is unset or that stored version differs from the running
 * one. register2 starts a token fetch whose result goes to FcmRegistrationCallback.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.google.firebase.messaging.FirebaseMessaging;

import app.resources.CareBaseApplication;
import app.ui.resources.AdditionalSelectorsTag;
import app.member.FcmRegistrationCallback;
import app.attribute.result.RequestQueue;
import com.google.android.gms.tasks.Task;

public abstract class PushRegistrationStore {
    public static Handler mainHandler;
    public static BroadcastDispatchTask pendingTask;
    public static final String[] defaultTopics = {"global"};

    /**
     * Reads the app's own versionCode. The checked NameNotFoundException is rethrown as a
     * RuntimeException, so every read and save below can throw it.
     */
    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Returns "" if nothing was saved or the app has changed version since. For example, an id
     * saved at version 41 reads as "" once version 42 runs; a missing appVersion defaults to
     * Integer.MIN_VALUE, which never matches.
     */
    public static String getStoredDeviceAppId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PushRegistrationStore.class.getSimpleName(), Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("device_app_id", "");
        if (string.equals("")) {
            return "";
        }
        // "appVersion" is shared with the registration id, so saving either id marks both as
        // current for this version.
        if (sharedPreferences.getInt("appVersion", Integer.MIN_VALUE) != getAppVersion(context)) {
            return "";
        }
        return string;
    }

    public static String getStoredRegistrationId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PushRegistrationStore.class.getSimpleName(), Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("registration_id", "");
        if (string.equals("")) {
            return "";
        }
        if (sharedPreferences.getInt("appVersion", Integer.MIN_VALUE) != getAppVersion(context)) {
            return "";
        }
        return string;
    }

    /**
     * Makes sure the "Fcm" request queue has a listener, logs the force value, then requests the
     * token; force and the queue travel to the completion callback.
     */
    public static void register2(boolean force) {
        RequestQueue fcmQueue = CareBaseApplication.application.requestQueue.getOrCreate("Fcm");
        // The listener is set only when none exists, so repeated calls keep the first one.
        if (!fcmQueue.hasListener()) {
            fcmQueue.setListener(new AdditionalSelectorsTag(6));
        }
        Context applicationContext = CareBaseApplication.application.getApplicationContext();
        com.bumptech.glide.d_2.A("register(): force = " + force);
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // The callback receives the token task's result together with force and the queue.
        Task tokenTask = messaging.getToken();
        tokenTask.addOnCompleteListener(new FcmRegistrationCallback(applicationContext, force, fcmQueue));
    }

    public static void saveDeviceAppId(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PushRegistrationStore.class.getSimpleName(), Context.MODE_PRIVATE);
        int appVersion = getAppVersion(context);
        com.bumptech.glide.d_2.A("Saving device app id on app version " + appVersion);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("device_app_id", str);
        edit.putInt("appVersion", appVersion);
        // commit() writes to disk on the calling thread before it returns.
        edit.commit();
    }

    public static void saveRegistrationId(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PushRegistrationStore.class.getSimpleName(), Context.MODE_PRIVATE);
        int appVersion = getAppVersion(context);
        com.bumptech.glide.d_2.A("Saving regId on app version " + appVersion);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("registration_id", str);
        edit.putInt("appVersion", appVersion);
        edit.commit();
    }
}
