package paymentres;

/**
 * The upgrade offer's and the payment form's layouts, one static field per name; each reads the app's R.layout.
 */
public abstract class PaymentLayouts {
  public static int seeker_upgrade_offer_activity = com.drarivia.android.careview.R.layout.seeker_upgrade_offer_activity;
  public static int activity_request_payment = com.drarivia.android.careview.R.layout.activity_request_payment;
}
