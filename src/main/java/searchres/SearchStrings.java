package searchres;

/**
 * The search filter screen's strings, one static field per name; each reads the app's R.
 */
public abstract class SearchStrings {
    public static int activityTitle_searchRefine = com.drarivia.android.careview.R.string.activityTitle_searchRefine;
    public static int txt_any = com.drarivia.android.careview.R.string.txt_any;
}
