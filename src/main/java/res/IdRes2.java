package res;

/**
 * The job screens' view ids, one static field per name; each reads the app's R.
 */
public abstract class IdRes2 {
    public static int footer = com.drarivia.android.careview.R.id.footer;
    public static int profile_img = com.drarivia.android.careview.R.id.profile_img;
    public static int title = com.drarivia.android.careview.R.id.title;
    public static int toggle = com.drarivia.android.careview.R.id.toggle;
}
