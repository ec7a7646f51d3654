package dashboard;

/**
 * The dashboard module cards' array ids, one static field per name; each reads the app's R.array.
 */
public abstract class ArrayIds {
  public static int care_givers_segments = com.drarivia.android.careview.R.array.care_givers_segments;
}
