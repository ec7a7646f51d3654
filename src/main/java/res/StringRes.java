package res;

/**
 * The hybrid2 job card's texts, one static field per name; each reads the app's R.
 */
public abstract class StringRes {
    public static int credits_balance = com.drarivia.android.careview.R.string.credits_balance;
    public static int job_match_less_than_yr = com.drarivia.android.careview.R.string.job_match_less_than_yr;
}
