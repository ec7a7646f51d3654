package app.main;

/**
 * The animations that the screens naming app.main read, one static field per name; each reads the app's R.anim.
 */
public abstract class AnimRes {
    public static int activity_slide_in_from_bottom = com.drarivia.android.careview.R.anim.activity_slide_in_from_bottom;
    public static int activity_slide_out_to_top = com.drarivia.android.careview.R.anim.activity_slide_out_to_top;
    public static int activity_slide_in_right = com.drarivia.android.careview.R.anim.activity_slide_in_right;
    public static int activity_slide_out_left = com.drarivia.android.careview.R.anim.activity_slide_out_left;
}
