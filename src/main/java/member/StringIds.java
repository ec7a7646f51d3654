/*
 * Holds eight R.string ids in public static int fields, so code outside the app's resource class
 * can name the account screens' texts. A caller still resolves each id through a Context or
 * Resources.
 */
package member;

/**
 * The member account screens' string ids, one static field per name; each reads the app's R.string.
 */
public abstract class StringIds {
  /**
   * These fields are static and not final, so each copies its R value once, when StringIds first
   * loads. Any code may overwrite one afterwards.
   */
  public static int activityTitle_accountSettings = com.drarivia.android.careview.R.string.activityTitle_accountSettings;
  public static int care_app = com.drarivia.android.careview.R.string.care_app;
  public static int credit_card_add = com.drarivia.android.careview.R.string.credit_card_add;
  public static int free_trial_premium = com.drarivia.android.careview.R.string.free_trial_premium;
  public static int manage_subscription = com.drarivia.android.careview.R.string.manage_subscription;
  public static int manage_subscription_url = com.drarivia.android.careview.R.string.manage_subscription_url;
  public static int member_status_change_url = com.drarivia.android.careview.R.string.member_status_change_url;
  public static int street_address = com.drarivia.android.careview.R.string.street_address;
}
