package common.helpers;

import android.app.Activity;
import android.widget.ImageView;

/** The payments list's helpers: a link opened in the browser, and a payee's picture loaded into its view. */
public final class CareRequestHelper {
    private CareRequestHelper() {
    }

    /** Opens the address in the browser; the request code is the caller's and no answer is awaited. */
    public static void openUrl(Activity activity, String url, int requestCode) {
        browser.BrowserKt.launchUrl(activity, url);
    }

    public static void loadProfileImage(Activity activity, String url, ImageView view) {
        no.ImageLoader.loadImage(activity, url, view);
    }
}
