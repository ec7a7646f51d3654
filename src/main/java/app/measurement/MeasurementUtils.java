package app.measurement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.c_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.v0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Measurement helpers: hands answers to a caller's result receiver under the key "r".
 */
public final class MeasurementUtils {
    private final Context context;
    private final MeasurementLog log;

    public MeasurementUtils(Context context, MeasurementLog log) {
        this.context = context;
        this.log = log;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void sendBytes(v0_2 receiver, byte[] bytes) {
        Bundle result = new Bundle();
        result.putByteArray("r", bytes);
        send(receiver, result);
    }

    public final void deliverString(String value, v0_2 receiver) {
        Bundle result = new Bundle();
        result.putString("r", value);
        send(receiver, result);
    }

    public final void sendBundles(v0_2 receiver, ArrayList<Bundle> bundles) {
        Bundle result = new Bundle();
        result.putParcelableArrayList("r", bundles);
        send(receiver, result);
    }

    /** Whether the activity was opened from Google search (its referrer name says so). */
    public static boolean isGoogleSearchIntent(Intent intent) {
        String referrer = intent.getStringExtra("android.intent.extra.REFERRER_NAME");
        return "android-app://com.google.android.googlequicksearchbox/https/www.google.com".equals(referrer)
                || "https://www.google.com".equals(referrer)
                || "android-app://com.google.appcrawler".equals(referrer);
    }

    /** The bundle's entries as a map; with withArrays, arrays of bundles become lists of maps. */
    public static HashMap<String, Object> bundleToMap(Bundle bundle, boolean withArrays) {
        HashMap<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Bundle[] && withArrays) {
                ArrayList<Object> list = new ArrayList<>();
                for (Bundle item : (Bundle[]) value) {
                    list.add(bundleToMap(item, false));
                }
                map.put(key, list);
            } else if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    /** Sets the parameter's value by its type; other types are left unset. */
    public final void setParamValue(n3_2 param, Object value) {
        if (value instanceof String) {
            param.A.stringValue = (String) value;
        } else if (value instanceof Long) {
            param.A.longValue = (Long) value;
        } else if (value instanceof Double) {
            param.A.doubleValue = (Double) value;
        } else {
            this.log.error.logArg("Ignoring invalid (type) event param value", value);
        }
    }

    /** A receiver that has gone away only gets a warning in the log. */
    private void send(v0_2 receiver, Bundle result) {
        try {
            receiver.e(result);
        } catch (RemoteException e) {
            this.log.warning.logCause("Error returning result to the caller", e);
        }
    }
}
