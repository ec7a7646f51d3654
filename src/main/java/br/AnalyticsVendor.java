package br;

/** The analytics services an event may go to beside the app's own tracker. */
public enum AnalyticsVendor {
    Kochava
}
