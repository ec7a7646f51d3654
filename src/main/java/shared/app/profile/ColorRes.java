package shared.app.profile;

/**
 * The provider profile view's colours, one static field per name; each reads the app's R.color.
 */
public abstract class ColorRes {
    public static int pl_green = com.drarivia.android.careview.R.color.pl_green;
    public static int pl_light_grey_text_color = com.drarivia.android.careview.R.color.pl_light_grey_text_color;
    public static int pl_link_color = com.drarivia.android.careview.R.color.pl_link_color;
    public static int white = com.drarivia.android.careview.R.color.white;
}
