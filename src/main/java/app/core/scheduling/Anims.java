package app.core.scheduling;

/**
 * The provider calendar's animations, one static field per name; each reads the app's R.anim.
 */
public abstract class Anims {
  public static int boarding_fade_out = com.drarivia.android.careview.R.anim.boarding_fade_out;
}
