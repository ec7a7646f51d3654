package com.google.android.gms.internal.measurement;

/**
 * Reads whether campaign parsing is switched on (db_2's switches).
 */
public final class o9_2 {
    public static boolean a() {
        return db_2.A.get().campaignParsingEnabled;
    }
}
