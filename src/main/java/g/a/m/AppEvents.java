package g.a.m;

import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.member.SessionState;
import app.prefs.PreferencesHelper;
import app.resources.CareBaseApplication;

/**
 * App events of the gating roadblock. onSoftAllowed: the soft gate is being shown, so today's date
 * is kept for the member under the key the soft-gate check reads (it then stays away for the rest
 * of the day), as BaseActivity does when it opens the gate itself.
 */
public final class AppEvents {
    private AppEvents() {
    }

    public static void onSoftAllowed() {
        SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
        Calendar calendar = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        dateFormat.setCalendar(calendar);
        editor.putString("Soft_Gating_Shown_Date" + ((SessionState) SessionState.getInstance()).getMemberId(), dateFormat.format(calendar.getTime()));
        editor.apply();
    }
}
