package com.google.android.gms.internal.measurement;

/**
 * Sets the "_ln" user property of the "fcm" origin (the last notification's campaign id) on the
 * measurement client.
 */
public final class m1_2 implements Runnable {
    private final e1_2 client;
    private final String campaignId;

    public m1_2(e1_2 client, String campaignId) {
        this.client = client;
        this.campaignId = campaignId;
    }

    @Override
    public final void run() {
        synchronized (this.client.userProperties) {
            this.client.userProperties.put("fcm/_ln", this.campaignId);
        }
    }
}
