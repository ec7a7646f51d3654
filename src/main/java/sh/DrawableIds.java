package sh;

/**
 * The member screens' drawable ids, one static field per name; each reads the app's R.drawable.
 */
public abstract class DrawableIds {
  public static int ic_edit_profile = com.drarivia.android.careview.R.drawable.ic_edit_profile;
}
