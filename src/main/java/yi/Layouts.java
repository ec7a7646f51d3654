/*
 * Layout resource ids as static int fields, each copied from the careview module's R.layout when
 * the class is first initialised, so code outside that module can name these layouts through one
 * class.
 */
package yi;

/** The paid-basic intro's and the payout form's and the card and contacts screens' layouts; each reads the app's R.layout. */
public abstract class Layouts {
  /**
   * The value is only an integer id, and it resolves only against the resources that carry this R.
   */
  public static int activity_paid_basic_intro = com.drarivia.android.careview.R.layout.activity_paid_basic_intro;
  /**
   * The collect_payment and collect_debit_card entries belong to the payout form, which its swipe
   * and personal-info pages share with a text-field row.
   */
  public static int collect_payment_info_activity = com.drarivia.android.careview.R.layout.collect_payment_info_activity;
  public static int collect_payment_swipe_fragment = com.drarivia.android.careview.R.layout.collect_payment_swipe_fragment;
  public static int collect_payment_personal_info_fragment = com.drarivia.android.careview.R.layout.collect_payment_personal_info_fragment;
  public static int collect_payment_edit_text = com.drarivia.android.careview.R.layout.collect_payment_edit_text;
  public static int collect_debit_card_fragment = com.drarivia.android.careview.R.layout.collect_debit_card_fragment;
  public static int activity_p2p_provider_debit_card = com.drarivia.android.careview.R.layout.activity_p2p_provider_debit_card;
  public static int provider_card_fragment = com.drarivia.android.careview.R.layout.provider_card_fragment;
  /**
   * Each contacts-list row inflates this layout.
   */
  public static int p2p_contact_row = com.drarivia.android.careview.R.layout.p2p_contact_row;
  public static int activity_fragment_host = com.drarivia.android.careview.R.layout.activity_fragment_host;
}
