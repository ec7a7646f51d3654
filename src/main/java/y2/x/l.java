package y2.x;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The app's time stamps: v() is now, in UTC, as the disclosures are signed with it. */
public final class l {
    private l() {
    }

    /** Loads the picture at url into view (the profile pictures of the upgrade offers). */
    public static void P(android.app.Activity activity, String url, android.widget.ImageView view) {
        no.ImageLoader.loadImage(activity, url, view);
    }

    public static String v() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * The seeker side of the app (the visitor welcome is the seeker's): true unless the signed-in member is a
     * sitter.
     */
    public static boolean M() {
        return !((app.member.SessionState) app.member.SessionState.getInstance()).isSitter();
    }

    /** Opens the page at path of the app's web host in the app's web view, for a result under requestCode. */
    public static void N(android.app.Activity activity, String path, int requestCode) {
        android.net.Uri base = android.net.Uri.parse(app.resources.AppContextHolder.getBaseUrl());
        activity.startActivityForResult(new android.content.Intent(activity, com.drarivia.common.ui.ComposableWebViewActivity.class)
                .putExtra("url", base.getScheme() + "://" + base.getEncodedAuthority() + path), requestCode);
    }

    /** The caregiver side of the app: a signed-in sitter. */
    public static boolean L() {
        return !M();
    }

    /** Clears the picture of a recycled avatar (the conversation then draws the member's initials in it). */
    public static void p(android.app.Activity activity, android.widget.ImageView view) {
        no.ImageLoader.clearImage(activity, view);
    }

    /**
     * Reads the picture at a local path or an address for the conversation's photo rows and hands it to callback
     * (onError when it can't be read).
     */
    public static void x(android.app.Activity activity, String source, app.care.widgets.ImageCallback callback) {
        no.ImageLoader.loadImage(activity, source, bitmap -> {
            if (bitmap != null) {
                callback.imageReceived(0, bitmap);
            } else {
                callback.onError(0, 0);
            }
        });
    }

    /** Density-independent pixels to pixels on this screen. */
    public static int s(float dp) {
        return no.ImageLoader.dpToPx(dp);
    }

    /** Opens the phone's dialler on a number a conversation's message holds. */
    public static void T(android.app.Activity activity, String number) {
        activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL,
                android.net.Uri.parse("tel:" + number)));
    }
}
