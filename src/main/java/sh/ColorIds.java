package sh;

/**
 * The member screens' colour ids, one static field per name; each reads the app's R.color.
 */
public abstract class ColorIds {
  public static int merch_job_selected_text_color = com.drarivia.android.careview.R.color.merch_job_selected_text_color;
  public static int covid19_status_bg_color = com.drarivia.android.careview.R.color.covid19_status_bg_color;
}
