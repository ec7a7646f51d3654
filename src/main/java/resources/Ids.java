package resources;

/**
 * The view ids of the time-tracking confirmation, the schedule success page and the schedule review, one static field per name; each reads the app's R.id.
 */
public abstract class Ids {
  public static int success_text = com.drarivia.android.careview.R.id.success_text;
  public static int email_label = com.drarivia.android.careview.R.id.email_label;
  public static int feedback_label = com.drarivia.android.careview.R.id.feedback_label;
  public static int review_start_date = com.drarivia.android.careview.R.id.review_start_date;
  public static int review_hours = com.drarivia.android.careview.R.id.review_hours;
  public static int review_pay_rate = com.drarivia.android.careview.R.id.review_pay_rate;
  public static int review_first_pay_day = com.drarivia.android.careview.R.id.review_first_pay_day;
  public static int divider = com.drarivia.android.careview.R.id.divider;
  public static int schedule_events = com.drarivia.android.careview.R.id.schedule_events;
  public static int title = com.drarivia.android.careview.R.id.title;
  public static int cta_view = com.drarivia.android.careview.R.id.cta_view;
}
