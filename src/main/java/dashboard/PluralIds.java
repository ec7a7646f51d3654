package dashboard;

/**
 * The dashboard module cards' plural ids, one static field per name; each reads the app's R.plurals.
 */
public abstract class PluralIds {
  public static int mhp_care_rewards_xx_points = com.drarivia.android.careview.R.plurals.mhp_care_rewards_xx_points;
}
