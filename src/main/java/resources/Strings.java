package resources;

/**
 * The texts of the time-tracking confirmation and the schedule review, one static field per name; each reads the app's R.string.
 */
public abstract class Strings {
  public static int schedule_completion_provider_dialog = com.drarivia.android.careview.R.string.schedule_completion_provider_dialog;
  public static int schedule_completion_seeker_dialog = com.drarivia.android.careview.R.string.schedule_completion_seeker_dialog;
  public static int schedule_review = com.drarivia.android.careview.R.string.schedule_review;
  public static int schedule_first_pay_day = com.drarivia.android.careview.R.string.schedule_first_pay_day;
  public static int schedule_pay_rate = com.drarivia.android.careview.R.string.schedule_pay_rate;
  public static int schedule_payment_review_title_2 = com.drarivia.android.careview.R.string.schedule_payment_review_title_2;
  public static int confirm = com.drarivia.android.careview.R.string.confirm;
}
