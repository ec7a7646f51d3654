/*
 * Keeps the time sheet day editor's view ids as static ints read once at class load. Because they
 * are not final, they cannot serve as switch case labels and can be overwritten at run time.
 */
package res;

/**
 * The time sheet day editor's view ids, one static field per name; each reads the app's R.id.
 */
public abstract class Ids {
  public static int amount_view = com.drarivia.android.careview.R.id.amount_view;
  public static int close_cta_view = com.drarivia.android.careview.R.id.close_cta_view;
  public static int cta_view = com.drarivia.android.careview.R.id.cta_view;
  public static int edited_by = com.drarivia.android.careview.R.id.edited_by;
  public static int end_time_view = com.drarivia.android.careview.R.id.end_time_view;
  public static int notes_view = com.drarivia.android.careview.R.id.notes_view;
  public static int start_time_view = com.drarivia.android.careview.R.id.start_time_view;
  public static int status_view = com.drarivia.android.careview.R.id.status_view;
  public static int title_view = com.drarivia.android.careview.R.id.title_view;
  public static int total_hours_view = com.drarivia.android.careview.R.id.total_hours_view;
  /**
   * The last three ids are outside the *_view group, so a lookup by that suffix misses them.
   */
  public static int attribute_title = com.drarivia.android.careview.R.id.attribute_title;
  /**
   * negative_button and positive_button are ids separate from ok_button in IdRes2.
   */
  public static int negative_button = com.drarivia.android.careview.R.id.negative_button;
  public static int positive_button = com.drarivia.android.careview.R.id.positive_button;
}
