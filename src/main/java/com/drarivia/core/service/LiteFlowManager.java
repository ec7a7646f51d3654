package com.drarivia.core.service;

import app.resources.CareBaseApplication;

/** Whether the caregiver's LITE sign-up flow is on; kept in the app's preferences by update(). */
public final class LiteFlowManager {
    private static LiteFlowManager instance;

    public boolean enabled;

    public static synchronized LiteFlowManager getInstance() {
        if (instance == null) {
            instance = new LiteFlowManager();
            instance.enabled = CareBaseApplication.getPreferences().getBoolean("liteFlowEnabled", false);
        }
        return instance;
    }

    public void update() {
        CareBaseApplication.getPreferences().edit().putBoolean("liteFlowEnabled", enabled).apply();
    }
}
