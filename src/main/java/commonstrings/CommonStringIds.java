package commonstrings;

/**
 * Common string ids, one static field per name; each reads the app's R.string.
 */
public abstract class CommonStringIds {
  public static int safety_center = com.drarivia.android.careview.R.string.safety_center;
}
