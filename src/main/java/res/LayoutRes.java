package res;

/**
 * The hybrid2 job card's layouts, one static field per name; each reads the app's R.
 */
public abstract class LayoutRes {
    public static int job_details_hybrid2_empty_view = com.drarivia.android.careview.R.layout.job_details_hybrid2_empty_view;
    public static int job_details_hybrid2_fragment = com.drarivia.android.careview.R.layout.job_details_hybrid2_fragment;
    public static int job_details_hybrid2_pass_view = com.drarivia.android.careview.R.layout.job_details_hybrid2_pass_view;
}
