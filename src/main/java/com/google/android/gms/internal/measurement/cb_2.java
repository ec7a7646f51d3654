package com.google.android.gms.internal.measurement;

/**
 * The measurement engine's server-side switches for campaign parsing; all off until set.
 */
public final class cb_2 {
    public volatile boolean campaignParsingEnabled;
}
