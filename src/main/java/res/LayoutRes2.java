/*
 * Copies layout resource ids from the app's generated R.layout into public static int fields once,
 * when the class is first initialized, so callers read these fields rather than R itself.
 */
package res;

/**
 * The job screens' layouts, one static field per name; each reads the app's R.
 */
public abstract class LayoutRes2 {
    public static int payfi_education_activity = com.drarivia.android.careview.R.layout.payfi_education_activity;
    public static int prematch_deny_purchase_credits_activity = com.drarivia.android.careview.R.layout.prematch_deny_purchase_credits_activity;
    public static int post_a_job_confirmation_page = com.drarivia.android.careview.R.layout.post_a_job_confirmation_page;
    public static int apply_hybrid2_job_activity = com.drarivia.android.careview.R.layout.apply_hybrid2_job_activity;
    /**
     * Shares its name with MenuRes.job_details_hybrid2_activity, but that field reads R.menu, so
     * the two hold different ids and cannot stand in for each other.
     */
    public static int job_details_hybrid2_activity = com.drarivia.android.careview.R.layout.job_details_hybrid2_activity;
    public static int job_mini_profile = com.drarivia.android.careview.R.layout.job_mini_profile;
}
