package zg;

/**
 * The checklist prompt's layouts, one static field per name; each reads the app's R.
 */
public abstract class ResourceLayouts {
    public static int provider_request_checklist_prompt = com.drarivia.android.careview.R.layout.provider_request_checklist_prompt;
}
