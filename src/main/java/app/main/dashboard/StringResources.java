/*
 * Copies six Android string resource ids from the careview R class into static int fields, giving
 * dashboard code one holder for them.
 */
package app.main.dashboard;

/**
 * The care-screened card's string ids, one static field per name; each reads the app's R.string.
 */
public abstract class StringResources {
  /**
   * The three exclusive-card ids come first; each field's value is read once, when the class is
   * initialized.
   */
  public static int exclusive_cards_title = com.drarivia.android.careview.R.string.exclusive_cards_title;
  public static int exclusive_cards_subtitle = com.drarivia.android.careview.R.string.exclusive_cards_subtitle;
  public static int exclusive_job_ctatext = com.drarivia.android.careview.R.string.exclusive_job_ctatext;
  /**
   * The care-screened card ids follow in the same title, subtitle, call-to-action order.
   */
  public static int carescreenedcard_title = com.drarivia.android.careview.R.string.carescreenedcard_title;
  public static int carescreenedcard_subtitle = com.drarivia.android.careview.R.string.carescreenedcard_subtitle;
  public static int carescreenedcard_ctatext = com.drarivia.android.careview.R.string.carescreenedcard_ctatext;
}
