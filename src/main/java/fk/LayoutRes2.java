/*
 * Exposes careview R.layout values as static int fields of an abstract holder, each named after
 * the layout it copies and read when the class is first initialized.
 */
package fk;

/**
 * The job-apply screens' layouts, one static field per name; each reads the app's R.
 */
public abstract class LayoutRes2 {
    /**
     * Not final, so these values are read at run time rather than inlined, and they cannot serve
     * as Java switch case labels.
     */
    public static int congratulations_activity = com.drarivia.android.careview.R.layout.congratulations_activity;
    public static int hoopla_view_job_activity = com.drarivia.android.careview.R.layout.hoopla_view_job_activity;
    public static int hoopla_view_job_activity_bottom_sheet = com.drarivia.android.careview.R.layout.hoopla_view_job_activity_bottom_sheet;
    public static int custom_toolbar_kebab_options_item = com.drarivia.android.careview.R.layout.custom_toolbar_kebab_options_item;
    public static int hoopla_provider_apply_button = com.drarivia.android.careview.R.layout.hoopla_provider_apply_button;
    public static int add_profile_activity = com.drarivia.android.careview.R.layout.add_profile_activity;
    public static int fragment_hoopla_provider_job_matches = com.drarivia.android.careview.R.layout.fragment_hoopla_provider_job_matches;
    public static int post_a_job_footer = com.drarivia.android.careview.R.layout.post_a_job_footer;
}
