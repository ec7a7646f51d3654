package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for the Google Analytics (v4) tracker, whose implementation package is not served: it
 * keeps the parameters set on it and the hits it is asked to send (with the campaign of the next hit
 * applied), and sends nothing anywhere.
 */
public class Tracker {
    private final Map<String, String> params = new HashMap<>();
    public final List<Map<String, String>> hits = new ArrayList<>();
    private Uri nextCampaign;
    /** The tracker of activity starts and stops that belongs to this tracker, once one is made. */
    public Object autoActivityTracker;

    public static Object zza(Tracker tracker) {
        return tracker.autoActivityTracker;
    }

    /** The tracker must be there before a screen hit is built on it. */
    public static void zzk(Tracker tracker) {
        Objects.requireNonNull(tracker);
    }

    public void set(String key, String value) {
        this.params.put(key, value);
    }

    public void setCampaignParamsOnNextHit(Uri uri) {
        this.nextCampaign = uri;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(this.params);
        sent.putAll(hit);
        if (this.nextCampaign != null) {
            sent.put("&dl", this.nextCampaign.toString());
            this.nextCampaign = null;
        }
        this.hits.add(sent);
    }
}
