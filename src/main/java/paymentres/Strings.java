package paymentres;

/**
 * The payment screens' strings, one static field per name; each reads the app's R.string.
 */
public abstract class Strings {
  public static int collect_payment = com.drarivia.android.careview.R.string.collect_payment;
}
