package enterprise;

/**
 * The enterprise-benefits string ids, one static field per name; each reads the app's R.string.
 */
public abstract class StringIds {
  public static int reimburse_date_title = com.drarivia.android.careview.R.string.reimburse_date_title;
}
