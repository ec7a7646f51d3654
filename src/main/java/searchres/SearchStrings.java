package searchres;

/**
 * The search screens' strings (the filter screen's and the open search's), one static field per name; each reads the app's R.
 */
public abstract class SearchStrings {
    public static int activityTitle_searchRefine = com.drarivia.android.careview.R.string.activityTitle_searchRefine;
    public static int txt_any = com.drarivia.android.careview.R.string.txt_any;
    public static int search_five_step_safety_guide = com.drarivia.android.careview.R.string.search_five_step_safety_guide;
    public static int search_safety_center = com.drarivia.android.careview.R.string.search_safety_center;
    public static int search_hire_safely_desc = com.drarivia.android.careview.R.string.search_hire_safely_desc;
    public static int child_care_recurring_service = com.drarivia.android.careview.R.string.child_care_recurring_service;
}
