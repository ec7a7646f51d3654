package rr;

/**
 * The search screens' animations, one static field per name; each reads the app's R.
 */
public abstract class AnimRes {
    public static int slide_to_top = com.drarivia.android.careview.R.anim.slide_to_top;
    public static int activity_stay = com.drarivia.android.careview.R.anim.activity_stay;
    public static int activity_slide_to_bottom = com.drarivia.android.careview.R.anim.activity_slide_to_bottom;
}
