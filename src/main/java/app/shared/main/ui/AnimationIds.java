package app.shared.main.ui;

/**
 * The video call screen's fades, the platform's.
 */
public abstract class AnimationIds {
  public static int fade_in = android.R.anim.fade_in;
  public static int fade_out = android.R.anim.fade_out;
}
