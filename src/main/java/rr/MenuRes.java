package rr;

/**
 * The search screens' menus (the more-filters screen's table), one static field per name; each reads the app's R.
 */
public abstract class MenuRes {
    public static int more_filters_providers_activity = com.drarivia.android.careview.R.menu.more_filters_providers_activity;
}
