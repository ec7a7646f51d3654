package fk;

/** The Hoopla job views' menus, one static field per name; each reads the app's R.menu. */
public abstract class MenuRes {
    public static int view_job_activity = com.drarivia.android.careview.R.menu.view_job_activity;
}
