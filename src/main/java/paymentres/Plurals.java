package paymentres;
/**
 * The payment screens' plurals, one static field per name; each reads the app's R.plurals.
 */
public abstract class Plurals {
  public static int subscription_x_months = com.drarivia.android.careview.R.plurals.subscription_x_months;
}
