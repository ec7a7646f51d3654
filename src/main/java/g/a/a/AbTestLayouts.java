package g.a.a;

/**
 * The A/B-test debug screen's layout ids, one static field per name; each reads the app's R.layout.
 */
public abstract class AbTestLayouts {
  public static int ab_test_debug_manager = com.drarivia.android.careview.R.layout.ab_test_debug_manager;
}
