package app.core.scheduling;

/**
 * The texts of the availability editor and its options, one static field per name; each reads the app's R.string.
 */
public abstract class Strings {
  public static int activityTitle_add_availability = com.drarivia.android.careview.R.string.activityTitle_add_availability;
  public static int activityTitle_edit_availability = com.drarivia.android.careview.R.string.activityTitle_edit_availability;
  public static int add_to_calendar = com.drarivia.android.careview.R.string.add_to_calendar;
  public static int cancel = com.drarivia.android.careview.R.string.cancel;
  public static int delete = com.drarivia.android.careview.R.string.delete;
  public static int delete_confirmation = com.drarivia.android.careview.R.string.delete_confirmation;
  public static int end_time_error = com.drarivia.android.careview.R.string.end_time_error;
  public static int message_error = com.drarivia.android.careview.R.string.message_error;
  public static int repeat_for_week = com.drarivia.android.careview.R.string.repeat_for_week;
  public static int repeat_for_weeks = com.drarivia.android.careview.R.string.repeat_for_weeks;
  public static int select_date = com.drarivia.android.careview.R.string.select_date;
  public static int select_time = com.drarivia.android.careview.R.string.select_time;
  public static int set_time_range = com.drarivia.android.careview.R.string.set_time_range;
  public static int auto_fill_options = com.drarivia.android.careview.R.string.auto_fill_options;
  public static int activityTitle_availability_coach = com.drarivia.android.careview.R.string.activityTitle_availability_coach;
}
