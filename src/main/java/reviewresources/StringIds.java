package reviewresources;

/** The review screen's string ids; each reads the app's R.string. */
public abstract class StringIds {
    public static int helpful = com.drarivia.android.careview.R.string.helpful;
    public static int thanks = com.drarivia.android.careview.R.string.thanks;
}
