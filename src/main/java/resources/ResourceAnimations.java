package resources;

/**
 * The hiring screens' transitions, one static field per name; each reads the app's R.
 */
public abstract class ResourceAnimations {
    public static int no_slide = com.drarivia.android.careview.R.anim.no_slide;
    public static int slide_bottom = com.drarivia.android.careview.R.anim.slide_bottom;
    public static int slide_in = com.drarivia.android.careview.R.anim.slide_in;
}
