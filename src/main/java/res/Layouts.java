package res;

/**
 * The time sheet day editor's layout; reads the app's R.layout.
 */
public abstract class Layouts {
  public static int activity_edit_time_sheet_event = com.drarivia.android.careview.R.layout.activity_edit_time_sheet_event;
}
