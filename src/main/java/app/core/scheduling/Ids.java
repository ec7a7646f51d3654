package app.core.scheduling;

/**
 * The view and menu item ids of the availability editor and its options, and of the time sheet details, one static field per name; each reads the app's R.id.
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
  public static int additional_pay_item = com.drarivia.android.careview.R.id.additional_pay_item;
  public static int additional_pay_value = com.drarivia.android.careview.R.id.additional_pay_value;
  public static int calendarOverlayView = com.drarivia.android.careview.R.id.calendarOverlayView;
  public static int chart_view = com.drarivia.android.careview.R.id.chart_view;
  public static int divider_two = com.drarivia.android.careview.R.id.divider_two;
  public static int edited_by = com.drarivia.android.careview.R.id.edited_by;
  public static int hourly_rate = com.drarivia.android.careview.R.id.hourly_rate;
  public static int hourly_rate_divider = com.drarivia.android.careview.R.id.hourly_rate_divider;
  public static int hours_worked = com.drarivia.android.careview.R.id.hours_worked;
  public static int next_cta = com.drarivia.android.careview.R.id.next_cta;
  public static int notes = com.drarivia.android.careview.R.id.notes;
  public static int period_title = com.drarivia.android.careview.R.id.period_title;
  public static int review_schedule_details_parent_view = com.drarivia.android.careview.R.id.review_schedule_details_parent_view;
  public static int review_title_container = com.drarivia.android.careview.R.id.review_title_container;
  public static int salary_or_hourly_rate = com.drarivia.android.careview.R.id.salary_or_hourly_rate;
  public static int sub_title_amount = com.drarivia.android.careview.R.id.sub_title_amount;
  public static int sub_total = com.drarivia.android.careview.R.id.sub_total;
  public static int submit_info = com.drarivia.android.careview.R.id.submit_info;
  public static int time_sheet_events_layout = com.drarivia.android.careview.R.id.time_sheet_events_layout;
  public static int time_sheet_payment_layout = com.drarivia.android.careview.R.id.time_sheet_payment_layout;
  public static int title_hours = com.drarivia.android.careview.R.id.title_hours;
  public static int total = com.drarivia.android.careview.R.id.total;
  public static int total_charges = com.drarivia.android.careview.R.id.total_charges;
  public static int total_hours = com.drarivia.android.careview.R.id.total_hours;
  public static int update_settings = com.drarivia.android.careview.R.id.update_settings;
  public static int event_day = com.drarivia.android.careview.R.id.event_day;
  public static int event_hours = com.drarivia.android.careview.R.id.event_hours;
}
