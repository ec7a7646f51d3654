package resources;

/**
 * The post-match guides' menus, one static field per name; each reads the app's R.
 */
public abstract class ResourceMenus {
    public static int on_job_timetracking_guide_menu = com.drarivia.android.careview.R.menu.on_job_timetracking_guide_menu;
}
