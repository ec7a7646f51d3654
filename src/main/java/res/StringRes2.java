package res;

/**
 * The job screens' texts, one static field per name; each reads the app's R.
 */
public abstract class StringRes2 {
    public static int credits = com.drarivia.android.careview.R.string.credits;
    public static int apply_job_add_msg_error = com.drarivia.android.careview.R.string.apply_job_add_msg_error;
}
