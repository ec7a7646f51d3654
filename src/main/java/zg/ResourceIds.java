package zg;

/**
 * The checklist prompt's view ids, one static field per name; each reads the app's R.
 */
public abstract class ResourceIds {
    public static int request_checklist_cta = com.drarivia.android.careview.R.id.request_checklist_cta;
}
