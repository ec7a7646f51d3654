/*
 * Runs one of five unrelated jobs on run(), picked by selector from 0 to 4, with four untyped
 * slots that each case casts to its own types. The jobs are closing a menu popup before performing
 * a submenu item, switching WorkManager constraint proxy receivers from a broadcast, delivering a
 * JSON response logged as from cache, registering and storing a push token, and rewriting shared
 * preferences. Any other selector falls out of the switch and does nothing. Both constructors set
 * the slots once, and callers must pass the types the chosen case expects or run() throws a
 * ClassCastException.
 */
package app.task;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.work.Logger;

import com.google.android.gms.internal.measurement.x4_2;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;


import app.member.SessionContext;
import app.member.SessionState;

import app.attribute.result.RequestQueue;
import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;

import app.monitoring.AppMonitoringSetup;

import app.resources.AppContextHolder;

import app.resources.CareBaseApplication;

import app.core2.ResponseReceiver;

import app.push.PushRegistrationStore;


/**
 * One Runnable for several unrelated jobs, chosen by selector; the meaning and type of first to
 * fourth depend on the case, so each case casts them to what it expects.
 */
// R8 had merged Play measurement's client runnables into this class as kinds 5-8 and the default
// (bundling an event, trigger URIs, conditional user properties, logging an event). Only that
// library's own code constructed them, and it runs there; they are dropped.
public final class DispatchRunnable implements Runnable {
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The second argument is typed Serializable only as a parameter; the field itself stays
     * Object.
     */
    public DispatchRunnable(Object first, Serializable second, Object third, Object fourth, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Same as the other constructor but takes the fourth slot first; each argument still lands in
     * the field of its own name.
     */
    public DispatchRunnable(Object fourth, Object first, Object second, Object third, int selector) {
        this.selector = selector;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                MenuHolder menuHolder = (MenuHolder) this.first;
                // A null holder skips the close step, and the menu item below is still handled.
                if (menuHolder != null) {
                    ResponseReceiver receiver = (ResponseReceiver) this.fourth;
                    ((MenuPopup) receiver.target).closing = true;
                    menuHolder.presenter.close(false);
                    ((MenuPopup) receiver.target).closing = false;
                }
                MenuItem menuItem = (MenuItem) this.second;
                // Only an enabled item with a submenu is performed; any other item is dropped
                // without effect.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuBuilder) this.third).performItemAction(menuItem, null, 4);
                    return;
                }
                return;
            case 1:
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.third;
                Context context = (Context) this.second;
                try {
                    Intent intent = (Intent) this.first;
                    // A missing extra reads as false, so a proxy the intent does not mention is
                    // disabled below.
                    boolean booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    Logger logger = Logger.get();
                    String tag = Logger.tagWithPrefix("ConstrntProxyUpdtRecvr");
                    String message = String.format("Updating proxies: BatteryNotLowProxy enabled (%s), BatteryChargingProxy enabled (%s), StorageNotLowProxy (%s), NetworkStateProxy enabled (%s)", new Object[]{Boolean.valueOf(booleanExtra), Boolean.valueOf(booleanExtra2), Boolean.valueOf(booleanExtra3), Boolean.valueOf(booleanExtra4)});
                    logger.debug(tag, message);
                    setProxyEnabled(context, "BatteryNotLowProxy", booleanExtra);
                    setProxyEnabled(context, "BatteryChargingProxy", booleanExtra2);
                    setProxyEnabled(context, "StorageNotLowProxy", booleanExtra3);
                    setProxyEnabled(context, "NetworkStateProxy", booleanExtra4);
                    return;
                } finally {
                    // finish() sits in finally, so the broadcast held open through the
                    // PendingResult is released whether the block returns or throws.
                    pendingResult.finish();
                }
            case 2:
                RequestQueue requestQueue = (RequestQueue) this.first;
                ServerRequest serverRequest = (ServerRequest) this.fourth;
                // A request no longer queued gets no callback and nothing else happens.
                if (requestQueue.contains(serverRequest)) {
                    // A stopped queue skips the callback but the request is still removed below.
                    if (!requestQueue.stopped) {
                        AppContextHolder.logInfo("Response from cache)");
                        ((ResponseCallback) this.second).onResponse((JSONObject) this.third, ServerStatus.OK, "", "");
                    }
                    // Checked again after the callback, so remove() is called only if the request
                    // is still queued at that point.
                    if (requestQueue.contains(serverRequest)) {
                        requestQueue.remove(serverRequest);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                Context applicationContext = CareBaseApplication.application.getApplicationContext();
                String value = (String) this.first;
                // Registers a non-empty token that differs, ignoring case, from second, or any
                // non-empty token when third is empty. Example: value "a1", second "A1", third "x"
                // skips registration, while third "" registers.
                if (!TextUtils.isEmpty(value) && (!value.equalsIgnoreCase((String) this.second) || TextUtils.isEmpty((String) this.third))) {
                    SessionContext flagOwner = SessionState.getInstance();
                    RequestQueue requestQueue2 = (RequestQueue) this.fourth;
                    AppMonitoringSetup appMonitoringSetup = new AppMonitoringSetup(applicationContext, 2);
                    ((SessionState) flagOwner).registerDeviceToken(value, requestQueue2, appMonitoringSetup);
                }
                // Saving and the token update run for every value, empty or null included,
                // registered or not.
                PushRegistrationStore.saveRegistrationId(applicationContext, value);
                AppContextHolder.instance.contextProvider.pushTokens.update(value);
                return;
            case 4:
                SharedPreferences.Editor edit = ((SharedPreferences) this.first).edit();
                // Every listed key is removed before the put, so if the list holds the same key as
                // the put, the new string still ends up stored.
                for (String key : (List<String>) this.second) {
                    edit.remove(key);
                }
                edit.putString((String) ((x4_2) this.third).A, (String) this.fourth);
                // commit() writes synchronously on the calling thread; its boolean result is
                // ignored.
                edit.commit();
                return;
        }
    }

    /**
     * WorkManager's constraint proxy receivers are nested in a class outside its package's reach, so
     * each is switched by its component name, the way PackageManagerHelper.setComponentEnabled does.
     */
    private static void setProxyEnabled(Context context, String proxy, boolean enabled) {
        ComponentName component = new ComponentName(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$" + proxy);
        // State 1 enables and 2 disables the component; flag 1 asks the system not to kill the app
        // when the state changes.
        context.getPackageManager().setComponentEnabledSetting(component, enabled ? 1 : 2, 1);
    }
}
