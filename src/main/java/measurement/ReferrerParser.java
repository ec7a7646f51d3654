/*
 * Reads the query of a URI into a Bundle of campaign values, or returns null when there is no
 * campaign to record. Nine parameters decide whether a campaign exists: utm_campaign, utm_source,
 * utm_medium, gclid, utm_id, dclid, srsltid, and gbraid and sfmc_id when their flags are set. Five
 * more (utm_term, utm_content, aclid, cp1, anid) are copied only when one of those nine is
 * present. The log is only held and handed back by logger().
 */
package measurement;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.measurement.MeasurementLog;

/**
 * Reads the campaign parameters (utm_*, gclid, dclid, srsltid, and gbraid and sfmc_id when asked)
 * of the URI an activity was opened with into the parameters of a "_cmp" event.
 */
public final class ReferrerParser {
    private final MeasurementLog log;

    public ReferrerParser(MeasurementLog log) {
        this.log = log;
    }

    public final MeasurementLog logger() {
        return this.log;
    }

    /** The campaign of the URI, or null when it names none. */
    public final Bundle parseCampaign(Uri uri, boolean withSfmcId, boolean withGbraid) {
        // Opaque URIs such as mailto: have no query for getQueryParameter to read, so they return
        // null before any lookup.
        if (uri == null || !uri.isHierarchical()) {
            return null;
        }
        String campaign = uri.getQueryParameter("utm_campaign");
        String source = uri.getQueryParameter("utm_source");
        String medium = uri.getQueryParameter("utm_medium");
        String gclid = uri.getQueryParameter("gclid");
        // A switched-off flag leaves the value null, which TextUtils.isEmpty treats as empty, so
        // it neither counts as a campaign nor reaches the bundle.
        String gbraid = withGbraid ? uri.getQueryParameter("gbraid") : null;
        String id = uri.getQueryParameter("utm_id");
        String dclid = uri.getQueryParameter("dclid");
        String srsltid = uri.getQueryParameter("srsltid");
        String sfmcId = withSfmcId ? uri.getQueryParameter("sfmc_id") : null;
        // For example, ?utm_term=x alone gives null because term is not among the nine, while
        // ?gclid=a&utm_term=x gives gclid and term.
        if (TextUtils.isEmpty(campaign) && TextUtils.isEmpty(source) && TextUtils.isEmpty(medium) && TextUtils.isEmpty(gclid)
                && TextUtils.isEmpty(gbraid) && TextUtils.isEmpty(id) && TextUtils.isEmpty(dclid) && TextUtils.isEmpty(srsltid)
                && TextUtils.isEmpty(sfmcId)) {
            return null;
        }
        Bundle bundle = new Bundle();
        put(bundle, "campaign", campaign);
        put(bundle, "source", source);
        put(bundle, "medium", medium);
        put(bundle, "gclid", gclid);
        put(bundle, "gbraid", gbraid);
        put(bundle, "term", uri.getQueryParameter("utm_term"));
        put(bundle, "content", uri.getQueryParameter("utm_content"));
        put(bundle, "aclid", uri.getQueryParameter("aclid"));
        put(bundle, "cp1", uri.getQueryParameter("cp1"));
        put(bundle, "anid", uri.getQueryParameter("anid"));
        // utm_id is stored under campaign_id. The other utm_ values lose their prefix.
        put(bundle, "campaign_id", id);
        put(bundle, "dclid", dclid);
        put(bundle, "srsltid", srsltid);
        put(bundle, "sfmc_id", sfmcId);
        return bundle;
    }

    private static void put(Bundle bundle, String key, String value) {
        // A parameter present with no value is left out, so the bundle holds only keys that have
        // text.
        if (!TextUtils.isEmpty(value)) {
            bundle.putString(key, value);
        }
    }
}
