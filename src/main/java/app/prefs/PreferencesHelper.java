package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences file, the one CareBaseApplication.getPreferences() reads: what is
 * written through this editor is read back there.
 */
public final class PreferencesHelper {
    private PreferencesHelper() {
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return context.getSharedPreferences("com.drarivia.android.careview", Context.MODE_PRIVATE).edit();
    }
}
