package com.drarivia.sdk.caremodules;

import android.webkit.CookieManager;

/** The member's web session on this device (the site's session cookies the app's web pages share); cleared when a flow signs the member out. */
public final class CareSession {
    private static final CareSession instance = new CareSession();

    public static CareSession getInstance() {
        return instance;
    }

    public void clear() {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
