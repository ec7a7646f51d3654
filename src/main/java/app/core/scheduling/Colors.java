package app.core.scheduling;

/**
 * The availability editor's day-cell and time colours, one static field per name; each reads the app's R.color.
 */
public abstract class Colors {
  public static int care_menu_item_text = com.drarivia.android.careview.R.color.care_menu_item_text;
  public static int closed_job_color = com.drarivia.android.careview.R.color.closed_job_color;
  public static int merch_job_selected_text_color = com.drarivia.android.careview.R.color.merch_job_selected_text_color;
  public static int pl_error_color = com.drarivia.android.careview.R.color.pl_error_color;
  public static int white = com.drarivia.android.careview.R.color.white;
}
