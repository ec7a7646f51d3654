package app.care.core.service;

import app.resources.CareBaseApplication;

/**
 * The app-rating prompt. Rating the app happens in the store's own review flow, which is no part of the app; the
 * prompt keeps, in the preferences, that the member has been asked.
 */
public final class InAppRatings {
    public static final InAppRatings prompt = new InAppRatings();

    public void show() {
        CareBaseApplication.getPreferences().edit().putBoolean("in_app_rating_requested", true).apply();
    }
}
