package common.helpers;

import android.app.Activity;

/** The payments list's helper: a link opened in the browser. */
public final class CareRequestHelper {
    private CareRequestHelper() {
    }

    /** Opens the address in the browser; the request code is the caller's and no answer is awaited. */
    public static void openUrl(Activity activity, String url, int requestCode) {
        browser.BrowserKt.launchUrl(activity, url);
    }
}
