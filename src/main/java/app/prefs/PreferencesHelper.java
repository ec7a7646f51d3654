package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The app's shared preferences file, the one CareBaseApplication.getPreferences() reads: what is
 * written through this editor is read back there.
 */
public final class PreferencesHelper {
    private PreferencesHelper() {
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences("com.drarivia.android.careview", 0).edit();
    }

    /** A new map holding the two given entries. */
    public static HashMap hashMapOf(String key1, Object value1, String key2, Object value2) {
        HashMap map = new HashMap();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /** A new builder holding prefix, number and suffix, to be appended to further. */
    public static StringBuilder stringBuilderOf(String prefix, int number, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(number);
        builder.append(suffix);
        return builder;
    }
}
