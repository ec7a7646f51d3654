package dashboard;

/**
 * The dashboard module cards' dimension ids, one static field per name; each reads the app's R.dimen.
 */
public abstract class DimenIds {
  public static int eight_dp = com.drarivia.android.careview.R.dimen.eight_dp;
}
