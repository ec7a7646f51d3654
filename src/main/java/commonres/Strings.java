package commonres;

/**
 * The common screens' strings, one static field per name; each reads the app's R.string.
 */
public abstract class Strings {
  public static int update_credit_card = com.drarivia.android.careview.R.string.update_credit_card;
  public static int xx_care_rewards_applied = com.drarivia.android.careview.R.plurals.xx_care_rewards_applied;
}
