package app.core.common.data;

import app.resources.CareBaseApplication;

/** Whether a member has logged in on this device, kept in the app's preferences. */
public final class SavedLoginInfo {
    public static final SavedLoginInfo instance = new SavedLoginInfo();

    public void setLoggedIn(boolean loggedIn) {
        CareBaseApplication.getPreferences().edit().putBoolean("saved_login_logged_in", loggedIn).apply();
    }

    public boolean isLoggedIn() {
        return CareBaseApplication.getPreferences().getBoolean("saved_login_logged_in", false);
    }
}
