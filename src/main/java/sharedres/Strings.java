package sharedres;

/**
 * Shared string ids, one static field per name; each reads the app's R.string.
 */
public abstract class Strings {
  public static int share_my_profile = com.drarivia.android.careview.R.string.share_my_profile;
}
