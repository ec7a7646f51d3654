package app.main.dashboard;

/**
 * The care-screened card's layout ids, one static field per name; each reads the app's R.layout.
 */
public abstract class LayoutRes2 {
  public static int empty_layout = com.drarivia.android.careview.R.layout.empty_layout;
  public static int carescreened_card = com.drarivia.android.careview.R.layout.carescreened_card;
}
