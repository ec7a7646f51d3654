/*
 * Gathers view ids from the careview library's R under short names for the search screens: the
 * container and text view, the apply button, date and time navigation, the reset control, and one
 * id per care type. The fields are non-final static ints, each read from R when the class loads.
 */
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
    /**
     * The ids from here through errands name the care types.
     */
    public static int child = com.drarivia.android.careview.R.id.child;
    public static int special = com.drarivia.android.careview.R.id.special;
    public static int tutoring = com.drarivia.android.careview.R.id.tutoring;
    public static int petcare = com.drarivia.android.careview.R.id.petcare;
    public static int senior = com.drarivia.android.careview.R.id.senior;
    public static int housekeeping = com.drarivia.android.careview.R.id.housekeeping;
    public static int errands = com.drarivia.android.careview.R.id.errands;
}
