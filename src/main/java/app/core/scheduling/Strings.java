/*
 * Maps each text of the availability editor, its options and the time sheet details to its id in
 * the app's R.string, so scheduling code can name Strings.x instead of the app's R class. Each
 * field holds an int resource id, not the text. A caller resolves it with Context.getString or
 * passes it to an API that takes a string id, such as TextView.setText(int). The class is
 * abstract, so it is never instantiated and is only read through its static fields.
 */
package app.core.scheduling;

/**
 * The texts of the availability editor and its options, and of the time sheet details, one static field per name; each reads the app's R.string.
 */
public abstract class Strings {
  /**
   * Adding and editing have separate titles with separate ids, so whatever sets the screen's title
   * must choose one of the two.
   */
  public static int activityTitle_add_availability = com.drarivia.android.careview.R.string.activityTitle_add_availability;
  public static int activityTitle_edit_availability = com.drarivia.android.careview.R.string.activityTitle_edit_availability;
  public static int add_to_calendar = com.drarivia.android.careview.R.string.add_to_calendar;
  public static int cancel = com.drarivia.android.careview.R.string.cancel;
  public static int delete = com.drarivia.android.careview.R.string.delete;
  public static int delete_confirmation = com.drarivia.android.careview.R.string.delete_confirmation;
  public static int end_time_error = com.drarivia.android.careview.R.string.end_time_error;
  public static int message_error = com.drarivia.android.careview.R.string.message_error;
  /**
   * The singular and plural forms are two separate R.string entries rather than one plurals
   * resource. The code that builds the text must therefore pick the id by count itself, for
   * example repeat_for_week for 1 and repeat_for_weeks for 2.
   */
  public static int repeat_for_week = com.drarivia.android.careview.R.string.repeat_for_week;
  public static int repeat_for_weeks = com.drarivia.android.careview.R.string.repeat_for_weeks;
  public static int select_date = com.drarivia.android.careview.R.string.select_date;
  public static int select_time = com.drarivia.android.careview.R.string.select_time;
  public static int set_time_range = com.drarivia.android.careview.R.string.set_time_range;
  public static int auto_fill_options = com.drarivia.android.careview.R.string.auto_fill_options;
  public static int activityTitle_availability_coach = com.drarivia.android.careview.R.string.activityTitle_availability_coach;
  public static int edited_by = com.drarivia.android.careview.R.string.edited_by;
  public static int excess_work = com.drarivia.android.careview.R.string.excess_work;
  /**
   * hour and hours are split the same way as the repeat texts: two ids rather than a plurals
   * resource.
   */
  public static int hour = com.drarivia.android.careview.R.string.hour;
  public static int hours = com.drarivia.android.careview.R.string.hours;
  public static int optional_note = com.drarivia.android.careview.R.string.optional_note;
  public static int pay_frequency_rate = com.drarivia.android.careview.R.string.pay_frequency_rate;
  public static int salaried_pay = com.drarivia.android.careview.R.string.salaried_pay;
  public static int time_sheet_additional_pay = com.drarivia.android.careview.R.string.time_sheet_additional_pay;
  /**
   * Approve and submit each come as a plain label, an _on form and an _on_msg form. These are
   * three distinct ids per action, and none is derived from another.
   */
  public static int time_sheet_approve = com.drarivia.android.careview.R.string.time_sheet_approve;
  public static int time_sheet_approve_on = com.drarivia.android.careview.R.string.time_sheet_approve_on;
  public static int time_sheet_approve_on_msg = com.drarivia.android.careview.R.string.time_sheet_approve_on_msg;
  public static int time_sheet_dialog_desc = com.drarivia.android.careview.R.string.time_sheet_dialog_desc;
  public static int time_sheet_info_dialog_cta = com.drarivia.android.careview.R.string.time_sheet_info_dialog_cta;
  public static int time_sheet_mark_paid = com.drarivia.android.careview.R.string.time_sheet_mark_paid;
  public static int time_sheet_paid = com.drarivia.android.careview.R.string.time_sheet_paid;
  public static int time_sheet_paid_date = com.drarivia.android.careview.R.string.time_sheet_paid_date;
  public static int time_sheet_paid_on = com.drarivia.android.careview.R.string.time_sheet_paid_on;
  /**
   * The past-due text and its badge form are separate resources, so changing one leaves the other
   * as it is.
   */
  public static int time_sheet_past_due = com.drarivia.android.careview.R.string.time_sheet_past_due;
  public static int time_sheet_past_due_badge = com.drarivia.android.careview.R.string.time_sheet_past_due_badge;
  public static int time_sheet_pay = com.drarivia.android.careview.R.string.time_sheet_pay;
  public static int time_sheet_payment_due = com.drarivia.android.careview.R.string.time_sheet_payment_due;
  public static int time_sheet_send_reminder = com.drarivia.android.careview.R.string.time_sheet_send_reminder;
  public static int time_sheet_submit = com.drarivia.android.careview.R.string.time_sheet_submit;
  public static int time_sheet_submit_on = com.drarivia.android.careview.R.string.time_sheet_submit_on;
  public static int time_sheet_submit_on_msg = com.drarivia.android.careview.R.string.time_sheet_submit_on_msg;
  public static int time_sheet_submitted_badge = com.drarivia.android.careview.R.string.time_sheet_submitted_badge;
  public static int time_sheet_title = com.drarivia.android.careview.R.string.time_sheet_title;
  /**
   * pick_a_time is its own id, distinct from select_time above.
   */
  public static int pick_a_time = com.drarivia.android.careview.R.string.pick_a_time;
  public static int action_needed = com.drarivia.android.careview.R.string.action_needed;
  public static int extend_desc = com.drarivia.android.careview.R.string.extend_desc;
  public static int extend_now = com.drarivia.android.careview.R.string.extend_now;
}
