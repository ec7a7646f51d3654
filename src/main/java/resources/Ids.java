package resources;

/**
 * The time-tracking confirmation's view ids, one static field per name; each reads the app's R.id.
 */
public abstract class Ids {
  public static int success_text = com.drarivia.android.careview.R.id.success_text;
}
