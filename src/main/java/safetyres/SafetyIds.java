package safetyres;

/**
 * The safety screens' view ids, one static field per name; each reads the app's R.id.
 */
public abstract class SafetyIds {
  public static int header = com.drarivia.android.careview.R.id.header;
  public static int confirmation_msg = com.drarivia.android.careview.R.id.confirmation_msg;
  public static int cta = com.drarivia.android.careview.R.id.cta;
}
