package resources;

/**
 * The time-tracking confirmation's texts, one static field per name; each reads the app's R.string.
 */
public abstract class Strings {
  public static int schedule_completion_provider_dialog = com.drarivia.android.careview.R.string.schedule_completion_provider_dialog;
  public static int schedule_completion_seeker_dialog = com.drarivia.android.careview.R.string.schedule_completion_seeker_dialog;
}
