package rr;

/**
 * The search screens' view ids, one static field per name; each reads the app's R.
 */
public abstract class Ids {
    public static int container = com.drarivia.android.careview.R.id.container;
    public static int customTextView = com.drarivia.android.careview.R.id.customTextView;
    public static int applyCta = com.drarivia.android.careview.R.id.applyCta;
    public static int dateNavItem = com.drarivia.android.careview.R.id.dateNavItem;
    public static int nextDayTv = com.drarivia.android.careview.R.id.nextDayTv;
    public static int timeNavItem = com.drarivia.android.careview.R.id.timeNavItem;
    public static int reset_date_time = com.drarivia.android.careview.R.id.reset_date_time;
}
