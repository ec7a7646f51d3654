package res;

/**
 * The time sheet day editor's layout; reads the app's R.layout.
 */
public abstract class Layouts {
  public static int activity_edit_time_sheet_event = com.drarivia.android.careview.R.layout.activity_edit_time_sheet_event;
  public static int views_reviews_microattribute_layout = com.drarivia.android.careview.R.layout.views_reviews_microattribute_layout;
}
