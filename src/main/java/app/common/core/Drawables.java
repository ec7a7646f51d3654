/*
 * Makes the card's drawable resource ids available as plain static ints. The values are copied
 * from R when the class first loads. The fields are not final, so assigning one changes it for
 * every reader.
 */
package app.common.core;

/**
 * The CareChat card's drawables, one static field per name; each reads the app's R.drawable.
 */
public abstract class Drawables {
  /**
   * Each value is a resource id to pass to calls such as setImageResource, not a Drawable itself.
   */
  public static int phone_black_bg = com.drarivia.android.careview.R.drawable.phone_black_bg;
  public static int phone_black_white = com.drarivia.android.careview.R.drawable.phone_black_white;
  public static int phone_green = com.drarivia.android.careview.R.drawable.phone_green;
  public static int phone_grey = com.drarivia.android.careview.R.drawable.phone_grey;
  public static int phone_grey_bg = com.drarivia.android.careview.R.drawable.phone_grey_bg;
  public static int phone_icon = com.drarivia.android.careview.R.drawable.phone_icon;
  public static int phone_red = com.drarivia.android.careview.R.drawable.phone_red;
  public static int phone_red_dot = com.drarivia.android.careview.R.drawable.phone_red_dot;
  public static int phone_striked = com.drarivia.android.careview.R.drawable.phone_striked;
}
