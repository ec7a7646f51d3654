package res;

/**
 * The hybrid2 job card's texts, one static field per name; each reads the app's R.
 */
public abstract class StringRes {
    public static int credits_balance = com.drarivia.android.careview.R.string.credits_balance;
}
