package g.a.a;

/**
 * The A/B-test debug screen's menu ids, one static field per name; each reads the app's R.menu.
 */
public abstract class AbTestMenus {
  public static int reset_test_cell = com.drarivia.android.careview.R.menu.reset_test_cell;
}
