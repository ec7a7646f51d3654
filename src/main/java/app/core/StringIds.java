package app.core;

/**
 * String ids, one static field per name; each reads the app's R.string.
 */
public abstract class StringIds {
    public static int hoopla_help_contact_us_text = com.drarivia.android.careview.R.string.hoopla_help_contact_us_text;
}
