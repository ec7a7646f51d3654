package resources;

/**
 * The time-tracking confirmation's and schedule success page's view ids, one static field per name; each reads the app's R.id.
 */
public abstract class Ids {
  public static int success_text = com.drarivia.android.careview.R.id.success_text;
  public static int email_label = com.drarivia.android.careview.R.id.email_label;
  public static int feedback_label = com.drarivia.android.careview.R.id.feedback_label;
}
