package com.bumptech.glide;

import android.util.Log;

/**
 * Static logging helper of the app's network code.
 */
public final class GlideUtils {

    public static void logError(String message) {
        Log.e("CareOkHttpConnection", message);
    }
}
