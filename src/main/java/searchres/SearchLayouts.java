package searchres;

/**
 * The search filter screen's layouts, one static field per name; each reads the app's R.
 */
public abstract class SearchLayouts {
    public static int search_refine_activity_providers = com.drarivia.android.careview.R.layout.search_refine_activity_providers;
    public static int search_refine_activity_jobs = com.drarivia.android.careview.R.layout.search_refine_activity_jobs;
}
