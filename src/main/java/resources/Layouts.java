package resources;

/**
 * The layouts of the time-tracking confirmation, the schedule success page and the schedule review, one static field per name; each reads the app's R.layout.
 */
public abstract class Layouts {
  public static int activity_timetracking_completion = com.drarivia.android.careview.R.layout.activity_timetracking_completion;
  public static int activity_schedule_success = com.drarivia.android.careview.R.layout.activity_schedule_success;
  public static int activity_schedule_payment_review = com.drarivia.android.careview.R.layout.activity_schedule_payment_review;
}
