package res;

/**
 * The job screens' menus, one static field per name; each reads the app's R.
 */
public abstract class MenuRes {
    public static int job_details_hybrid2_activity = com.drarivia.android.careview.R.menu.job_details_hybrid2_activity;
}
