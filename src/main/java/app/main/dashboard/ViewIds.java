package app.main.dashboard;

/**
 * The care-screened card's view ids, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
  public static int carescreenedroot = com.drarivia.android.careview.R.id.carescreenedroot;
  public static int carescreened_title = com.drarivia.android.careview.R.id.carescreened_title;
  public static int carescreened_subtitle = com.drarivia.android.careview.R.id.carescreened_subtitle;
  public static int carescreenedactionCta = com.drarivia.android.careview.R.id.carescreenedactionCta;
  public static int carescreened_img = com.drarivia.android.careview.R.id.carescreened_img;
}
