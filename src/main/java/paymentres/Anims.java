package paymentres;

/**
 * The payment screens' animations, one static field per name; each reads the app's R.anim.
 */
public abstract class Anims {
  public static int activity_slide_up = com.drarivia.android.careview.R.anim.activity_slide_up;
  public static int activity_slide_down = com.drarivia.android.careview.R.anim.activity_slide_down;
  public static int activity_stop = com.drarivia.android.careview.R.anim.activity_stop;
}
