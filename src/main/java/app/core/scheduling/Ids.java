package app.core.scheduling;

/**
 * The view and menu item ids of the availability editor and its options, one static field per name; each reads the app's R.id.
 */
public abstract class Ids {
  public static int action_done = com.drarivia.android.careview.R.id.action_done;
  public static int date_selected = com.drarivia.android.careview.R.id.date_selected;
  public static int delete_cta = com.drarivia.android.careview.R.id.delete_cta;
  public static int end_time_filter = com.drarivia.android.careview.R.id.end_time_filter;
  public static int end_time_value = com.drarivia.android.careview.R.id.end_time_value;
  public static int rep_check_row1 = com.drarivia.android.careview.R.id.rep_check_row1;
  public static int rep_check_row2 = com.drarivia.android.careview.R.id.rep_check_row2;
  public static int repeat_description = com.drarivia.android.careview.R.id.repeat_description;
  public static int repeat_layout = com.drarivia.android.careview.R.id.repeat_layout;
  public static int repeat_weeks = com.drarivia.android.careview.R.id.repeat_weeks;
  public static int repeat_weeks_check = com.drarivia.android.careview.R.id.repeat_weeks_check;
  public static int repeat_weeks_text = com.drarivia.android.careview.R.id.repeat_weeks_text;
  public static int start_time_filter = com.drarivia.android.careview.R.id.start_time_filter;
  public static int start_time_value = com.drarivia.android.careview.R.id.start_time_value;
  public static int list = com.drarivia.android.careview.R.id.list;
  public static int list_item_first_label = com.drarivia.android.careview.R.id.list_item_first_label;
  public static int list_item_second_label = com.drarivia.android.careview.R.id.list_item_second_label;
  public static int update_button = com.drarivia.android.careview.R.id.update_button;
  public static int coach_image = com.drarivia.android.careview.R.id.coach_image;
}
