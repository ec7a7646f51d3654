package app.core.scheduling;

/**
 * The drawables of the availability editor's day cells and buttons and of the availability coach, one static field per name; each reads the app's R.drawable.
 */
public abstract class Drawables {
  public static int green_ring = com.drarivia.android.careview.R.drawable.green_ring;
  public static int grey_circle = com.drarivia.android.careview.R.drawable.grey_circle;
  public static int solid_green_circle = com.drarivia.android.careview.R.drawable.solid_green_circle;
  public static int transparent_blue_button = com.drarivia.android.careview.R.drawable.transparent_blue_button;
  public static int about_availability_header = com.drarivia.android.careview.R.drawable.about_availability_header;
  public static int slected_date_circle = com.drarivia.android.careview.R.drawable.slected_date_circle;
  public static int unselected_date_background = com.drarivia.android.careview.R.drawable.unselected_date_background;
}
