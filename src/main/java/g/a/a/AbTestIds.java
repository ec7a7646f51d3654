package g.a.a;

/**
 * The A/B-test debug screen's view and menu-item ids, one static field per name; each reads the app's R.id.
 */
public abstract class AbTestIds {
  public static int ab_tests_recycler_view = com.drarivia.android.careview.R.id.ab_tests_recycler_view;
  public static int reset_test_cell_button = com.drarivia.android.careview.R.id.reset_test_cell_button;
}
