/*
 * Copies string resource ids from R.string into static fields at class initialization. Callers get
 * ints that still need resolving to text through the app's resources.
 */
package res;

/**
 * The job screens' texts, one static field per name; each reads the app's R.
 */
public abstract class StringRes2 {
    public static int credits = com.drarivia.android.careview.R.string.credits;
    public static int apply_job_add_msg_error = com.drarivia.android.careview.R.string.apply_job_add_msg_error;
    public static int posted = com.drarivia.android.careview.R.string.posted;
    public static int job_details_mi_away = com.drarivia.android.careview.R.string.job_details_mi_away;
    public static int job_details_less_1_mi = com.drarivia.android.careview.R.string.job_details_less_1_mi;
    public static int job_details_status_closed = com.drarivia.android.careview.R.string.job_details_status_closed;
    public static int job_details_status_open = com.drarivia.android.careview.R.string.job_details_status_open;
    /**
     * job_details_response and job_details_responses are two separate R.string entries, not one
     * R.plurals resource, so the caller has to pick the singular or the plural field itself.
     */
    public static int job_details_response = com.drarivia.android.careview.R.string.job_details_response;
    public static int job_details_responses = com.drarivia.android.careview.R.string.job_details_responses;
}
