package yi;

/** The decline prompt's menu; it reads the app's R.menu. */
public abstract class Menus {
  public static int generic_prompt_activity = com.drarivia.android.careview.R.menu.generic_prompt_activity;
}
