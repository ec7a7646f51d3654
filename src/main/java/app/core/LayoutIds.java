package app.core;

/**
 * Layout ids, one static field per name; each reads the app's R.layout.
 */
public abstract class LayoutIds {
    public static int account_closed_activity_hoopla = com.drarivia.android.careview.R.layout.account_closed_activity_hoopla;
}
