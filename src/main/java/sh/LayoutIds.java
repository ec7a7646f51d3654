package sh;

/**
 * The member screens' layout ids, one static field per name; each reads the app's R.layout.
 */
public abstract class LayoutIds {
  public static int downgrade_end = com.drarivia.android.careview.R.layout.downgrade_end;
  public static int downgrade_manage_account_provider = com.drarivia.android.careview.R.layout.downgrade_manage_account_provider;
  public static int downgrade_manage_account_seeker = com.drarivia.android.careview.R.layout.downgrade_manage_account_seeker;
  public static int downgrade_survey = com.drarivia.android.careview.R.layout.downgrade_survey;
  public static int education_popover = com.drarivia.android.careview.R.layout.education_popover;
}
