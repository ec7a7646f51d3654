/*
 * View ids as static int fields, each copied from the careview module's R.id when the class is
 * first initialised. The payout form's pages find their views by these ids, and the card form and
 * the contacts row add their own. Each value is an id to pass to findViewById, and it resolves
 * only in a view tree inflated from a layout that declares it.
 */
package yi;

/** The payout form's and the card and contacts forms' view ids, one static field per name; each reads the app's R.id. */
public abstract class ViewIds {
  /**
   * These three are the payout screen's progress bar and the swipe header and sub-header.
   */
  public static int collect_payment_progress_bar = com.drarivia.android.careview.R.id.collect_payment_progress_bar;
  public static int collect_payment_swipe_header = com.drarivia.android.careview.R.id.collect_payment_swipe_header;
  public static int collect_payment_swipe_sub_header = com.drarivia.android.careview.R.id.collect_payment_swipe_sub_header;
  /**
   * The personal-info page has one id per field, from first name through zip.
   */
  public static int personal_info_first_name = com.drarivia.android.careview.R.id.personal_info_first_name;
  public static int personal_info_last_name = com.drarivia.android.careview.R.id.personal_info_last_name;
  public static int personal_info_date_of_birth = com.drarivia.android.careview.R.id.personal_info_date_of_birth;
  public static int personal_info_address = com.drarivia.android.careview.R.id.personal_info_address;
  public static int personal_info_city = com.drarivia.android.careview.R.id.personal_info_city;
  public static int personal_info_state = com.drarivia.android.careview.R.id.personal_info_state;
  public static int personal_info_zip = com.drarivia.android.careview.R.id.personal_info_zip;
  /**
   * The SSN entry and its message share one container, so both are shown or hidden together.
   */
  public static int personal_info_ssn_and_message_container = com.drarivia.android.careview.R.id.personal_info_ssn_and_message_container;
  /**
   * footer_view, header_view and sub_header_view carry no screen prefix, so any layout that
   * declares these ids will match them.
   */
  public static int footer_view = com.drarivia.android.careview.R.id.footer_view;
  public static int header_view = com.drarivia.android.careview.R.id.header_view;
  public static int sub_header_view = com.drarivia.android.careview.R.id.sub_header_view;
  /**
   * The swipe container, its call to action, the pager, the parent and the personal-info scroll
   * make up the payout form's frame.
   */
  public static int collect_payment_swipe_container = com.drarivia.android.careview.R.id.collect_payment_swipe_container;
  public static int collect_payment_cta = com.drarivia.android.careview.R.id.collect_payment_cta;
  public static int collect_payment_pager = com.drarivia.android.careview.R.id.collect_payment_pager;
  public static int collect_payment_parent = com.drarivia.android.careview.R.id.collect_payment_parent;
  public static int collect_payment_personal_info_scroll = com.drarivia.android.careview.R.id.collect_payment_personal_info_scroll;
  /**
   * The debit card page: its scroll view and one input each for number, expiry and CVV.
   */
  public static int collect_debit_card_scroll = com.drarivia.android.careview.R.id.collect_debit_card_scroll;
  public static int debit_card_number = com.drarivia.android.careview.R.id.debit_card_number;
  public static int debit_card_expiry = com.drarivia.android.careview.R.id.debit_card_expiry;
  public static int debit_card_cvv = com.drarivia.android.careview.R.id.debit_card_cvv;
  /**
   * These are the provider card screen's save button and error text.
   */
  public static int provider_card_save = com.drarivia.android.careview.R.id.provider_card_save;
  public static int provider_card_error = com.drarivia.android.careview.R.id.provider_card_error;
  /**
   * A contact row's name and place, found in each row inflated from p2p_contact_row.
   */
  public static int p2p_contact_name = com.drarivia.android.careview.R.id.p2p_contact_name;
  public static int p2p_contact_place = com.drarivia.android.careview.R.id.p2p_contact_place;
}
