package app.shared.main.ui;

/**
 * The video call screen's layout ids; each reads the app's R.layout.
 */
public abstract class LayoutIds {
  public static int video_call_activity = com.drarivia.android.careview.R.layout.video_call_activity;
}
