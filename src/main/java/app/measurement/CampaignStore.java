package app.measurement;

import android.os.Bundle;

/**
 * The last campaign the app was opened with, and the origin that reported it.
 */
public final class CampaignStore {
    public Bundle campaign;
    public String origin;

    public final synchronized void save(Bundle campaign, String origin) {
        this.campaign = new Bundle(campaign);
        this.origin = origin;
    }
}
