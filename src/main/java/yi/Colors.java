package yi;

/** The paid-basic intro's colours; each reads the app's R.color. */
public abstract class Colors {
  public static int default_circle_indicator_stroke_color = com.drarivia.android.careview.R.color.default_circle_indicator_stroke_color;
}
