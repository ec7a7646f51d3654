package commonres;

/**
 * The common screens' strings, one static field per name; each reads the app's R.string.
 */
public abstract class Strings {
  public static int update_credit_card = com.drarivia.android.careview.R.string.update_credit_card;
}
