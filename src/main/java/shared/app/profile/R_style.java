package shared.app.profile;

/**
 * The provider profile view's text styles, one static field per name; each reads the app's R.style.
 */
public abstract class R_style {
    public static int NavigationItemText = com.drarivia.android.careview.R.style.NavigationItemText;
    public static int NavigationItemText_Bold_Dark = com.drarivia.android.careview.R.style.NavigationItemText_Bold_Dark;
    public static int NavigationItemText_Dark = com.drarivia.android.careview.R.style.NavigationItemText_Dark;
}
