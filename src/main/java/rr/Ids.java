package rr;

/**
 * The search screens' view ids, one static field per name; each reads the app's R.
 */
public abstract class Ids {
    public static int container = com.drarivia.android.careview.R.id.container;
    public static int customTextView = com.drarivia.android.careview.R.id.customTextView;
}
