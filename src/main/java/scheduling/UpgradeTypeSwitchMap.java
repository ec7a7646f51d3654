package scheduling;

/**
 * The time sheet details' badge and amount styles (the holder keeps its first-commit name), read from the app's R.style.
 */
public abstract class UpgradeTypeSwitchMap {
  public static int Paid = com.drarivia.android.careview.R.style.Paid;
  public static int past_badge = com.drarivia.android.careview.R.style.past_badge;
  public static int submitted_badge = com.drarivia.android.careview.R.style.submitted_badge;
}
