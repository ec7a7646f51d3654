package strings;

/**
 * The profile menu's string ids, one static field per name; each reads the app's R.string.
 */
public abstract class StringIds {
  public static int account_settings = com.drarivia.android.careview.R.string.account_settings;
  public static int help = com.drarivia.android.careview.R.string.help;
  public static int log_out = com.drarivia.android.careview.R.string.log_out;
  public static int ni_payment_center = com.drarivia.android.careview.R.string.ni_payment_center;
}
