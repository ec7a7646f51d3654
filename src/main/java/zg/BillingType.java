package zg;

/**
 * The checklist prompt's texts, one static field per name; each reads the app's R.
 */
public abstract class BillingType {
    public static int request_checklist_title = com.drarivia.android.careview.R.string.request_checklist_title;
}
