package res;

/**
 * The quiz summary's images, one static field per name; each reads the app's R.drawable.
 */
public abstract class ResourceDrawables {
    public static int ic_quiz_package = com.drarivia.android.careview.R.drawable.ic_quiz_package;
    public static int ic_clock = com.drarivia.android.careview.R.drawable.ic_clock;
}
