package materialedit;

/**
 * The colour ids of the edit-text styling; each reads the app's R.color.
 */
public abstract class ColorResources {
    public static int met_value_color = com.drarivia.android.careview.R.color.met_value_color;
}
