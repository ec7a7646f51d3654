package app.main.dashboard;

/**
 * The care-screened card's colour ids, one static field per name; each reads the app's R.color.
 */
public abstract class ColorResources {
  public static int carescreened_green_color = com.drarivia.android.careview.R.color.carescreened_green_color;
}
