package sh;

/**
 * The member screens' menu ids, one static field per name; each reads the app's R.menu.
 */
public abstract class MenuIds {
  public static int provider_select_merchandised_job_activity = com.drarivia.android.careview.R.menu.provider_select_merchandised_job_activity;
}
