package yi;

/** The paid-basic intro's layouts; each reads the app's R.layout. */
public abstract class Layouts {
  public static int activity_paid_basic_intro = com.drarivia.android.careview.R.layout.activity_paid_basic_intro;
}
