package rr;

/**
 * The search screens' menus, one static field per name; each reads the app's R.
 */
public abstract class Menus {
    public static int date_time_activity_menu = com.drarivia.android.careview.R.menu.date_time_activity_menu;
}
