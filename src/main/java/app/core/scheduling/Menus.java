package app.core.scheduling;

/**
 * The availability editor's menus, one static field per name; each reads the app's R.menu.
 */
public abstract class Menus {
  public static int add_avilability_activity = com.drarivia.android.careview.R.menu.add_avilability_activity;
}
