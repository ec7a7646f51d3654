/*
 * Holds the video call screen's view ids as static int fields, each copied from the app's R.id
 * when the class loads. The accept handler and CallManager look up the screen's views through
 * these fields.
 */
package app.shared.main.ui;

/**
 * The video call screen's view ids, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
  /**
   * The accept handler hides incoming_actions and shows calling_actions, so these two rows swap
   * when an incoming call is answered.
   */
  public static int incoming_actions = com.drarivia.android.careview.R.id.incoming_actions;
  public static int video_call_accept = com.drarivia.android.careview.R.id.video_call_accept;
  public static int video_call_decline = com.drarivia.android.careview.R.id.video_call_decline;
  public static int calling_actions = com.drarivia.android.careview.R.id.calling_actions;
  public static int camera_flip = com.drarivia.android.careview.R.id.camera_flip;
  public static int mute = com.drarivia.android.careview.R.id.mute;
  public static int connectButton = com.drarivia.android.careview.R.id.connectButton;
  public static int publisher_view = com.drarivia.android.careview.R.id.publisher_view;
  /**
   * CallManager searches for this id under the parent of the publisher view, so it must sit
   * beneath that same parent in the layout.
   */
  public static int subscriber_view = com.drarivia.android.careview.R.id.subscriber_view;
  public static int calling_container = com.drarivia.android.careview.R.id.calling_container;
  public static int caller_background_container = com.drarivia.android.careview.R.id.caller_background_container;
  public static int caller_background_container_view = com.drarivia.android.careview.R.id.caller_background_container_view;
  public static int caller_message_container = com.drarivia.android.careview.R.id.caller_message_container;
  public static int center_message_text = com.drarivia.android.careview.R.id.center_message_text;
}
