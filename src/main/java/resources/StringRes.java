package resources;

/**
 * The care picker's texts, one static field per name; each reads the app's R.string.
 */
public abstract class StringRes {
  public static int your_job = com.drarivia.android.careview.R.string.your_job;
}
