/*
 * Layout ids for inflation, read once at class load into non-final static ints. Any code that
 * assigns one changes what every later inflate of that field shows.
 */
package res;

/**
 * The SMS opt-in popover's and the enterprise enrollment's layouts, one static field per name; each reads the app's R.layout.
 */
public abstract class LayoutIds {
  public static int popover_sms_optin = com.drarivia.android.careview.R.layout.popover_sms_optin;
  public static int popover_sms_optin_error = com.drarivia.android.careview.R.layout.popover_sms_optin_error;
  public static int hoopla_under_over = com.drarivia.android.careview.R.layout.hoopla_under_over;
  public static int enterprise_enrollment_activity = com.drarivia.android.careview.R.layout.enterprise_enrollment_activity;
  /**
   * activity_hoopla_submit_review and submit_review_activity are two different layouts with two
   * ids, and swapping them inflates the other screen.
   */
  public static int activity_hoopla_submit_review = com.drarivia.android.careview.R.layout.activity_hoopla_submit_review;
  public static int submit_review_activity = com.drarivia.android.careview.R.layout.submit_review_activity;
  public static int submit_review_service_item = com.drarivia.android.careview.R.layout.submit_review_service_item;
  public static int activity_enterprise_provider_profile = com.drarivia.android.careview.R.layout.activity_enterprise_provider_profile;
  /**
   * list_item_highlight and list_item_care_history are distinct layouts with distinct ids.
   */
  public static int list_item_highlight = com.drarivia.android.careview.R.layout.list_item_highlight;
  public static int list_item_care_history = com.drarivia.android.careview.R.layout.list_item_care_history;
}
