package ids;

/** The dashboard job screen's menu ids; each reads the app's R.menu. */
public abstract class MenuIds {
    public static int update_job_activity = com.drarivia.android.careview.R.menu.update_job_activity;
  public static int submit_review_activity = com.drarivia.android.careview.R.menu.submit_review_activity;
}
