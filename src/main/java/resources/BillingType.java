package resources;

/** The applicants list's sort names (string resources), one static field per name; each reads the app's R. */
public abstract class BillingType {
    public static int newest = com.drarivia.android.careview.R.string.newest;
    public static int favorites = com.drarivia.android.careview.R.string.favorites;
    public static int most_reviews = com.drarivia.android.careview.R.string.most_reviews;
}
