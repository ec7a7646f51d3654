package selection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import gg.a1_2;

import java.util.ArrayList;

/**
 * Process-wide registry of the response-data handlers (ChoiceGroups, each with the keys it answers) and of
 * the listeners told about pushed messages.
 */
public final class JobScheduler2 {
    public static JobScheduler2 instance;

    public final ArrayList groups = new ArrayList();
    public final ArrayList listeners = new ArrayList();
    public BroadcastReceiver receiver;

    public static synchronized JobScheduler2 getInstance() {
        if (instance == null) {
            instance = new JobScheduler2();
        }
        return instance;
    }

    public static JobScheduler2 create() {
        return getInstance();
    }

    /** Adds a group unless one answering the same key is already there. */
    public final synchronized void schedule(ChoiceGroup group) {
        if (!groups.contains(group)) {
            groups.add(group);
        }
    }

    /**
     * Hands a pushed message (its extras as a JSON object) to the listeners in turn until one acts
     * on it.
     */
    public final void dispatch(Context context, Intent intent) {
        JSONObject payload = new JSONObject();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                try {
                    payload.put(key, extras.get(key));
                } catch (JSONException e) {
                    // A value JSON cannot hold is left out.
                }
            }
        }
        ArrayList handlers;
        synchronized (this) {
            handlers = new ArrayList(listeners);
        }
        for (Object handler : handlers) {
            if (Boolean.TRUE.equals(((a1_2) handler).process(payload, context))) {
                return;
            }
        }
    }

    public final synchronized void reset() {
        groups.clear();
    }
}
