package scheduling;

/**
 * The time sheet details' layouts (the holder keeps its first-commit name), read from the app's R.layout.
 */
public abstract class BillingType {
  public static int activity_review_schedule_details = com.drarivia.android.careview.R.layout.activity_review_schedule_details;
  public static int additional_pay = com.drarivia.android.careview.R.layout.additional_pay;
  public static int timesheet_info = com.drarivia.android.careview.R.layout.timesheet_info;
  public static int time_sheet_event_row = com.drarivia.android.careview.R.layout.time_sheet_event_row;
}
