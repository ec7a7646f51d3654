package rr;

/**
 * The search screens' layouts (the more-filters screen's table), one static field per name; each reads the app's R.
 */
public abstract class LayoutRes {
    public static int more_filters_activity_providers = com.drarivia.android.careview.R.layout.more_filters_activity_providers;
}
