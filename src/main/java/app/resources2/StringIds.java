package app.resources2;

/**
 * The string ids that app.ui3.Resource reads; deeplink_forgot_password has no number in the code, so
 * it takes the one the resource build gives it.
 */
public final class StringIds {
    public static final int deeplink_forgot_password = com.drarivia.android.careview.R.string.deeplink_forgot_password;
}
