package app.core.scheduling;

/**
 * The availability editor's layouts, one static field per name; each reads the app's R.layout.
 */
public abstract class Layouts {
  public static int add_edit_availability = com.drarivia.android.careview.R.layout.add_edit_availability;
}
