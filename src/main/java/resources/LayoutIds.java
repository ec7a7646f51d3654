package resources;

/**
 * The claim summary's and the claim type's layouts, one static field per name; each reads the app's R.layout.
 */
public abstract class LayoutIds {
    public static int enterprise_reimburse_review_activity = com.drarivia.android.careview.R.layout.enterprise_reimburse_review_activity;
    public static int enterprise_reimburse_type_activity = com.drarivia.android.careview.R.layout.enterprise_reimburse_type_activity;
}
