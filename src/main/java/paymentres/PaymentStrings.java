package paymentres;

/**
 * The upgrade offer's strings, one static field per name; each reads the app's R.string.
 */
public abstract class PaymentStrings {
  public static int bgc_offer_header = com.drarivia.android.careview.R.string.bgc_offer_header;
}
