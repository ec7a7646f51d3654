package ii;

/**
 * The view ids the enterprise screens name from this table, one static field per name; each reads the app's R.id.
 */
public abstract class PaymentViewIds {
  public static int tvInfo = com.drarivia.android.careview.R.id.tvInfo;
  public static int tvScreenHeader = com.drarivia.android.careview.R.id.tvScreenHeader;
}
