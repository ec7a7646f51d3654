package rr;

/**
 * The search screens' layouts, one static field per name; each reads the app's R.
 */
public abstract class Layouts {
    public static int activity_vertical_select_provider_search_hoopla = com.drarivia.android.careview.R.layout.activity_vertical_select_provider_search_hoopla;
    public static int activity_date_time = com.drarivia.android.careview.R.layout.activity_date_time;
}
