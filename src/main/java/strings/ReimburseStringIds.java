package strings;

/**
 * The claim date screen's string ids, one static field per name; each reads the app's R.string.
 */
public abstract class ReimburseStringIds {
  public static int continue_btn_text = com.drarivia.android.careview.R.string.continue_btn_text;
  public static int invalid_time_needed = com.drarivia.android.careview.R.string.invalid_time_needed;
  public static int select_date = com.drarivia.android.careview.R.string.select_date;
  public static int select_next_day = com.drarivia.android.careview.R.string.select_next_day;
}
