package paymentres;

/**
 * The upgrade offer's view ids, one static field per name; each reads the app's R.id.
 */
public abstract class PaymentIds {
  public static int seeker_upgrade_offer_scroll_view = com.drarivia.android.careview.R.id.seeker_upgrade_offer_scroll_view;
  public static int seeker_upgrade_offer_add_to_my_subscription_button = com.drarivia.android.careview.R.id.seeker_upgrade_offer_add_to_my_subscription_button;
  public static int seeker_upgrade_offer_basic_verification = com.drarivia.android.careview.R.id.seeker_upgrade_offer_basic_verification;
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
}
