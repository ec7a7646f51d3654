/*
 * String resource ids as static int fields, each copied from the careview module's R.string when
 * the class is first initialised. Screens that can't reach that R directly read the ids through
 * this class. Each value is an id, not the text, so the text still comes from the app's resources
 * at use.
 */
package yi;

/** The paid-basic intro's, the decline prompt's and the payout form's and the card and contacts screens' strings; each reads the app's R.string. */
public abstract class Strings {
  /**
   * The hard-gate title and description come first, each paired with the intro's own title and fee
   * description.
   */
  public static int ccr_hardgate_title = com.drarivia.android.careview.R.string.ccr_hardgate_title;
  public static int pb_intro_title = com.drarivia.android.careview.R.string.pb_intro_title;
  public static int ccr_hardgate_description = com.drarivia.android.careview.R.string.ccr_hardgate_description;
  public static int pb_intro_fee_description = com.drarivia.android.careview.R.string.pb_intro_fee_description;
  /**
   * The decline prompt's two explanations: one for flagging a request and one for blocking a user.
   */
  public static int why_flag_request = com.drarivia.android.careview.R.string.why_flag_request;
  public static int why_block_user = com.drarivia.android.careview.R.string.why_block_user;
  /**
   * Two header messages for the payout swipe, _1 and _2, kept as separate ids.
   */
  public static int collect_payment_swipe_header_msg_1 = com.drarivia.android.careview.R.string.collect_payment_swipe_header_msg_1;
  public static int collect_payment_swipe_header_msg_2 = com.drarivia.android.careview.R.string.collect_payment_swipe_header_msg_2;
  public static int collect_debit_card_title = com.drarivia.android.careview.R.string.collect_debit_card_title;
  public static int collect_payment = com.drarivia.android.careview.R.string.collect_payment;
  public static int p2p_change_card_title = com.drarivia.android.careview.R.string.p2p_change_card_title;
  public static int p2p_card_updated = com.drarivia.android.careview.R.string.p2p_card_updated;
  /**
   * One prompt per debit card field: number, expiry and CVV, matching the three debit_card ids in
   * ViewIds.
   */
  public static int p2p_card_enter_number = com.drarivia.android.careview.R.string.p2p_card_enter_number;
  public static int p2p_card_enter_expiry = com.drarivia.android.careview.R.string.p2p_card_enter_expiry;
  public static int p2p_card_enter_cvv = com.drarivia.android.careview.R.string.p2p_card_enter_cvv;
  public static int p2p_request_payment = com.drarivia.android.careview.R.string.p2p_request_payment;
}
