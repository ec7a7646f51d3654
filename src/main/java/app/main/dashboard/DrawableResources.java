package app.main.dashboard;

/**
 * The care-screened card's drawable ids, one static field per name; each reads the app's R.drawable.
 */
public abstract class DrawableResources {
  public static int rounded_light_blue_background = com.drarivia.android.careview.R.drawable.rounded_light_blue_background;
  public static int carescreened = com.drarivia.android.careview.R.drawable.carescreened;
}
