/*
 * Exposes the payment screens' view ids as static ints copied from the app module's R.id, each
 * read once when the class is first initialized. The class is abstract and holds only these
 * fields.
 */
package paymentres;

/**
 * The payment screens' view ids, one static field per name; each reads the app's R.id.
 */
public abstract class Ids {
  /**
   * Every field name must match an R.id entry exactly; a renamed or removed view id stops this
   * file compiling.
   */
  public static int calendar_view = com.drarivia.android.careview.R.id.calendar_view;
  public static int day_text = com.drarivia.android.careview.R.id.day_text;
  public static int date_text = com.drarivia.android.careview.R.id.date_text;
  /**
   * These are plain ints, so findViewById on a screen whose layout lacks the id returns null
   * rather than failing to compile.
   */
  public static int credit_card_fragment = com.drarivia.android.careview.R.id.credit_card_fragment;
  public static int cta_view = com.drarivia.android.careview.R.id.cta_view;
  public static int header_view = com.drarivia.android.careview.R.id.header_view;
  public static int sub_header_view = com.drarivia.android.careview.R.id.sub_header_view;
  public static int footer_view = com.drarivia.android.careview.R.id.footer_view;
  public static int collect_payment_success_cta = com.drarivia.android.careview.R.id.collect_payment_success_cta;
  /**
   * fragmentHost keeps its camelCase because field names copy the R names as they are, whatever
   * their style.
   */
  public static int fragmentHost = com.drarivia.android.careview.R.id.fragmentHost;
  public static int continue_button = com.drarivia.android.careview.R.id.continue_button;
  public static int order_summary_fragment = com.drarivia.android.careview.R.id.order_summary_fragment;
  public static int footer_text = com.drarivia.android.careview.R.id.footer_text;
  public static int payment_summary_label = com.drarivia.android.careview.R.id.payment_summary_label;
  public static int payment_summary_row_container = com.drarivia.android.careview.R.id.payment_summary_row_container;
  public static int pricing_plan_container = com.drarivia.android.careview.R.id.pricing_plan_container;
  public static int header_fragment_container = com.drarivia.android.careview.R.id.header_fragment_container;
  public static int discount_text = com.drarivia.android.careview.R.id.discount_text;
  public static int disclaimer_text = com.drarivia.android.careview.R.id.disclaimer_text;
  public static int profile_pic = com.drarivia.android.careview.R.id.profile_pic;
  public static int header = com.drarivia.android.careview.R.id.header;
  public static int description = com.drarivia.android.careview.R.id.description;
  /**
   * View ids need to be unique only within one view hierarchy, so a generic name such as scroll or
   * header may appear in several layouts.
   */
  public static int scroll = com.drarivia.android.careview.R.id.scroll;
  public static int add_cc_fragment = com.drarivia.android.careview.R.id.add_cc_fragment;
  public static int add_cc_btn = com.drarivia.android.careview.R.id.add_cc_btn;
  public static int cc_toolbar = com.drarivia.android.careview.R.id.cc_toolbar;
  public static int parent = com.drarivia.android.careview.R.id.parent;
  public static int subscription_plan_row = com.drarivia.android.careview.R.id.subscription_plan_row;
  public static int skip_for_now = com.drarivia.android.careview.R.id.skip_for_now;
  /**
   * The same value serves every layout that declares the id, so this one field covers them all.
   */
  public static int cta = com.drarivia.android.careview.R.id.cta;
  public static int duration = com.drarivia.android.careview.R.id.duration;
  public static int plan_rate = com.drarivia.android.careview.R.id.plan_rate;
  public static int plan_rate_tag = com.drarivia.android.careview.R.id.plan_rate_tag;
  public static int duration_tag = com.drarivia.android.careview.R.id.duration_tag;
  public static int rb_plan = com.drarivia.android.careview.R.id.rb_plan;
  public static int rate_card_plans = com.drarivia.android.careview.R.id.rate_card_plans;
  public static int disclaimer_title = com.drarivia.android.careview.R.id.disclaimer_title;
  /**
   * A new id goes in as another field of this form, reading the same name from R.id.
   */
  public static int skip_cta = com.drarivia.android.careview.R.id.skip_cta;
}
