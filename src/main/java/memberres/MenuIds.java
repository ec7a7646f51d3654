package memberres;

/**
 * The member profile's menu ids, one static field per name; each reads the app's R.menu.
 */
public abstract class MenuIds {
  public static int provider_profile = com.drarivia.android.careview.R.menu.provider_profile;
}
