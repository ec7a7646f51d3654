package res;

/**
 * The quiz summary's styles, one static field per name; each reads the app's R.style.
 */
public abstract class ResourceStyles {
    public static int CareCheckBoxLabelStyle = com.drarivia.android.careview.R.style.CareCheckBoxLabelStyle;
}
