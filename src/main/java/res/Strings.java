package res;

/**
 * The time sheet day editor's texts, one static field per name; each reads the app's R.string.
 */
public abstract class Strings {
  public static int edit_time_sheet_success_msg = com.drarivia.android.careview.R.string.edit_time_sheet_success_msg;
  public static int edit_today_hours_title = com.drarivia.android.careview.R.string.edit_today_hours_title;
  public static int edited_by = com.drarivia.android.careview.R.string.edited_by;
  public static int email_header_edit_hours_timesheet = com.drarivia.android.careview.R.string.email_header_edit_hours_timesheet;
}
