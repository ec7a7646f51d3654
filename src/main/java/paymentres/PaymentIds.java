/*
 * Exposes the upgrade offer's and payment form's view ids as static ints copied once from the
 * app's R.id, at class initialization. ResultObserver reads recurring_payment and confirmation_box
 * from here to hide the recurring row and show the confirmation.
 */
package paymentres;

/**
 * The upgrade offer's and the payment form's view ids, one static field per name; each reads the app's R.id.
 */
public abstract class PaymentIds {
  /**
   * Each name must match an R.id entry exactly; renaming or removing a view id in its layout stops
   * this file compiling.
   */
  public static int seeker_upgrade_offer_scroll_view = com.drarivia.android.careview.R.id.seeker_upgrade_offer_scroll_view;
  public static int seeker_upgrade_offer_add_to_my_subscription_button = com.drarivia.android.careview.R.id.seeker_upgrade_offer_add_to_my_subscription_button;
  public static int seeker_upgrade_offer_basic_verification = com.drarivia.android.careview.R.id.seeker_upgrade_offer_basic_verification;
  /**
   * R.id values are app-wide, so a generic name such as header_link, cancel or info has one value
   * for every layout that declares it.
   */
  public static int header_link = com.drarivia.android.careview.R.id.header_link;
  public static int seeker_upgrade_offer_description = com.drarivia.android.careview.R.id.seeker_upgrade_offer_description;
  public static int background_check_body_header = com.drarivia.android.careview.R.id.background_check_body_header;
  public static int background_check_body_sub_header_one = com.drarivia.android.careview.R.id.background_check_body_sub_header_one;
  public static int background_check_body_sub_header_two = com.drarivia.android.careview.R.id.background_check_body_sub_header_two;
  public static int background_check_records_list_view = com.drarivia.android.careview.R.id.background_check_records_list_view;
  public static int disclaimer_one = com.drarivia.android.careview.R.id.disclaimer_one;
  public static int disclaimer_two = com.drarivia.android.careview.R.id.disclaimer_two;
  public static int affirmation_check_box = com.drarivia.android.careview.R.id.affirmation_check_box;
  public static int affirmation_text = com.drarivia.android.careview.R.id.affirmation_text;
  public static int affirmation_layout = com.drarivia.android.careview.R.id.affirmation_layout;
  /**
   * From here the fields run in alphabetical order, so a new one slots in by name.
   */
  public static int action_title = com.drarivia.android.careview.R.id.action_title;
  public static int appbar = com.drarivia.android.careview.R.id.appbar;
  /**
   * Weekly, bi-weekly and monthly each have a _layout and a _select id, one pair per
   * PaymentFrequency value.
   */
  public static int bi_weekly_layout = com.drarivia.android.careview.R.id.bi_weekly_layout;
  public static int bi_weekly_select = com.drarivia.android.careview.R.id.bi_weekly_select;
  public static int cancel = com.drarivia.android.careview.R.id.cancel;
  public static int care_credits_layout = com.drarivia.android.careview.R.id.care_credits_layout;
  public static int care_credits_text = com.drarivia.android.careview.R.id.care_credits_text;
  /**
   * Made visible by ResultObserver once a request is sent or a payment is made.
   */
  public static int confirmation_box = com.drarivia.android.careview.R.id.confirmation_box;
  public static int credit_info_icon = com.drarivia.android.careview.R.id.credit_info_icon;
  public static int decline_payment_btn = com.drarivia.android.careview.R.id.decline_payment_btn;
  public static int first_payment_reward = com.drarivia.android.careview.R.id.first_payment_reward;
  public static int free_time_credit = com.drarivia.android.careview.R.id.free_time_credit;
  public static int frequency = com.drarivia.android.careview.R.id.frequency;
  public static int frequency_select_layout = com.drarivia.android.careview.R.id.frequency_select_layout;
  public static int info = com.drarivia.android.careview.R.id.info;
  public static int monthly_layout = com.drarivia.android.careview.R.id.monthly_layout;
  public static int monthly_select = com.drarivia.android.careview.R.id.monthly_select;
  public static int navigation_item_caretype = com.drarivia.android.careview.R.id.navigation_item_caretype;
  public static int navigation_item_payment = com.drarivia.android.careview.R.id.navigation_item_payment;
  public static int notice_container = com.drarivia.android.careview.R.id.notice_container;
  public static int notice_text = com.drarivia.android.careview.R.id.notice_text;
  public static int optional_note = com.drarivia.android.careview.R.id.optional_note;
  public static int profile_header = com.drarivia.android.careview.R.id.profile_header;
  public static int radio_button = com.drarivia.android.careview.R.id.radio_button;
  /**
   * Hidden by ResultObserver when recurring payments are not offered and the form is not editing a
   * schedule.
   */
  public static int recurring_payment = com.drarivia.android.careview.R.id.recurring_payment;
  public static int recurring_payment_expanded = com.drarivia.android.careview.R.id.recurring_payment_expanded;
  /**
   * redeemCredit, redeemCreditLayout and stripeWarningLabel keep their camelCase R names, because
   * fields copy names as they stand.
   */
  public static int redeemCredit = com.drarivia.android.careview.R.id.redeemCredit;
  public static int redeemCreditLayout = com.drarivia.android.careview.R.id.redeemCreditLayout;
  public static int request_payment_btn = com.drarivia.android.careview.R.id.request_payment_btn;
  public static int scrollview = com.drarivia.android.careview.R.id.scrollview;
  public static int service_fees_label = com.drarivia.android.careview.R.id.service_fees_label;
  public static int service_fees_layout = com.drarivia.android.careview.R.id.service_fees_layout;
  public static int skip_this_payment = com.drarivia.android.careview.R.id.skip_this_payment;
  public static int starting_on = com.drarivia.android.careview.R.id.starting_on;
  public static int stripeWarningLabel = com.drarivia.android.careview.R.id.stripeWarningLabel;
  /**
   * These are plain ints, so an id absent from the inflated layout still compiles, and
   * findViewById returns null for it.
   */
  public static int toolbar = com.drarivia.android.careview.R.id.toolbar;
  public static int weekly_layout = com.drarivia.android.careview.R.id.weekly_layout;
  public static int weekly_select = com.drarivia.android.careview.R.id.weekly_select;
}
