/*
 * Exposes the payment screens' layout resource ids as static ints copied from the app's R.layout
 * when the class is first initialized.
 */
package paymentres;

/**
 * The payment screens' layouts, one static field per name; each reads the app's R.layout.
 */
public abstract class Layouts {
  /**
   * calender_activity keeps the resource's own spelling; each field must match a layout file name
   * exactly or this file fails to compile.
   */
  public static int calender_activity = com.drarivia.android.careview.R.layout.calender_activity;
  public static int activity_collect_credit_card = com.drarivia.android.careview.R.layout.activity_collect_credit_card;
  public static int collect_payment_success_activity = com.drarivia.android.careview.R.layout.collect_payment_success_activity;
  public static int activity_fragment_host = com.drarivia.android.careview.R.layout.activity_fragment_host;
  public static int payment_confirmation = com.drarivia.android.careview.R.layout.payment_confirmation;
  public static int payment_summary = com.drarivia.android.careview.R.layout.payment_summary;
  public static int payment_summary_row = com.drarivia.android.careview.R.layout.payment_summary_row;
  /**
   * Layout ids are not view ids: passed to findViewById, one of these finds no view.
   */
  public static int seeker_select_plan = com.drarivia.android.careview.R.layout.seeker_select_plan;
  public static int provider_select_plan_generic_header = com.drarivia.android.careview.R.layout.provider_select_plan_generic_header;
  public static int seeker_select_plan_member_header = com.drarivia.android.careview.R.layout.seeker_select_plan_member_header;
  public static int select_plan_row = com.drarivia.android.careview.R.layout.select_plan_row;
  public static int add_cc_activity = com.drarivia.android.careview.R.layout.add_cc_activity;
  public static int seeker_select_row = com.drarivia.android.careview.R.layout.seeker_select_row;
  public static int seeker_select_plan_generic_header = com.drarivia.android.careview.R.layout.seeker_select_plan_generic_header;
  /**
   * Field order carries no meaning, since each field is read independently by name.
   */
  public static int cbuc_upgrade_activity = com.drarivia.android.careview.R.layout.cbuc_upgrade_activity;
  public static int cbuc_upgrade_row = com.drarivia.android.careview.R.layout.cbuc_upgrade_row;
  public static int activity_new_rate_card = com.drarivia.android.careview.R.layout.activity_new_rate_card;
  /**
   * A new layout goes in as another field reading the same name from R.layout.
   */
  public static int rate_card_plan_row = com.drarivia.android.careview.R.layout.rate_card_plan_row;
}
