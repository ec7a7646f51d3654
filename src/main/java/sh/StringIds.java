package sh;

/**
 * The member screens' string ids, one static field per name; each reads the app's R.string.
 */
public abstract class StringIds {
  public static int downgrade_care_rating = com.drarivia.android.careview.R.string.downgrade_care_rating;
  public static int manage_account_title = com.drarivia.android.careview.R.string.manage_account_title;
}
