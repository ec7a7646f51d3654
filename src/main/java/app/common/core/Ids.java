package app.common.core;

/**
 * The CareChat card's view ids, one static field per name; each reads the app's R.id.
 */
public abstract class Ids {
  public static int icon = com.drarivia.android.careview.R.id.icon;
  public static int message_age = com.drarivia.android.careview.R.id.message_age;
  public static int primary_cta = com.drarivia.android.careview.R.id.primary_cta;
  public static int primary_label = com.drarivia.android.careview.R.id.primary_label;
  public static int secondary_cta = com.drarivia.android.careview.R.id.secondary_cta;
  public static int secondary_label = com.drarivia.android.careview.R.id.secondary_label;
}
