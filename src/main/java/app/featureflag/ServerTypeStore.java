package app.featureflag;

import android.content.Context;
import android.content.SharedPreferences;

import app.resources.AppContextHolder;

/**
 * The server type picked in the build-type screen: "stg", "dev", "uat1", "release", or the name under
 * which a custom URL is kept (its address under name + "URL", its API key under name + "API").
 */
public final class ServerTypeStore {
    public static final String PREFERENCES = "com.drarivia.android.careview";
    public static final String KEY = "serverType";

    public static SharedPreferences preferences() {
        return AppContextHolder.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** With nothing picked the app talks to the release servers. */
    public static String retrieveServerType() {
        return preferences().getString(KEY, "release");
    }
}
