package rc;

/**
 * The enterprise-benefits plurals ids, one static field per name; each reads the app's R.plurals.
 */
public abstract class Plurals {
  public static int buc_days = com.drarivia.android.careview.R.plurals.buc_days;
}
