package rc;

/**
 * The enterprise-benefits plurals ids, one static field per name; each reads the app's R.plurals.
 */
public abstract class Plurals {
  public static int buc_days = com.drarivia.android.careview.R.plurals.buc_days;
  public static int buc_days_allocated = com.drarivia.android.careview.R.plurals.buc_days_allocated;
  public static int buc_days_remaining = com.drarivia.android.careview.R.plurals.buc_days_remaining;
  public static int buc_days_used = com.drarivia.android.careview.R.plurals.buc_days_used;
  public static int provider_cared_for_families = com.drarivia.android.careview.R.plurals.provider_cared_for_families;
  public static int years_of_experience = com.drarivia.android.careview.R.plurals.years_of_experience;
}
