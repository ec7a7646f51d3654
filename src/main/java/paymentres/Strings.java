/*
 * Exposes the payment screens' string resource ids as static ints copied from the app's R.string
 * at class initialization. The text is still looked up through a Context, so it follows the
 * device's locale.
 */
package paymentres;

/**
 * The payment screens' strings, one static field per name; each reads the app's R.string.
 */
public abstract class Strings {
  /**
   * Each field name must match an R.string key exactly; a removed key stops this file compiling.
   */
  public static int collect_payment = com.drarivia.android.careview.R.string.collect_payment;
  public static int p2p_transaction_history = com.drarivia.android.careview.R.string.p2p_transaction_history;
  public static int activityTitle_payment = com.drarivia.android.careview.R.string.activityTitle_payment;
  public static int payment_summary_header = com.drarivia.android.careview.R.string.payment_summary_header;
  public static int order_summary = com.drarivia.android.careview.R.string.order_summary;
  public static int select_plan_disclaimer = com.drarivia.android.careview.R.string.select_plan_disclaimer;
  public static int member_header_static_description = com.drarivia.android.careview.R.string.member_header_static_description;
  public static int member_header_static_title = com.drarivia.android.careview.R.string.member_header_static_title;
  public static int member_header_msg_title = com.drarivia.android.careview.R.string.member_header_msg_title;
  public static int member_header_msg_call_description = com.drarivia.android.careview.R.string.member_header_msg_call_description;
  public static int member_header_bg_title = com.drarivia.android.careview.R.string.member_header_bg_title;
  public static int member_header_bg_description = com.drarivia.android.careview.R.string.member_header_bg_description;
  public static int member_header_call_title = com.drarivia.android.careview.R.string.member_header_call_title;
  public static int activityTitle_upgrade = com.drarivia.android.careview.R.string.activityTitle_upgrade;
  /**
   * plan_rate_tag_1 keeps the numeric suffix of its R name, because fields copy names exactly.
   */
  public static int plan_rate_tag_1 = com.drarivia.android.careview.R.string.plan_rate_tag_1;
  /**
   * A new string goes in as another field reading the same key from R.string.
   */
  public static int all_subscriptions = com.drarivia.android.careview.R.string.all_subscriptions;
}
