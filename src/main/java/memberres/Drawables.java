package memberres;

/**
 * The member profile's drawable ids, one static field per name; each reads the app's R.drawable.
 */
public abstract class Drawables {
  public static int ic_raf_share = com.drarivia.android.careview.R.drawable.ic_raf_share;
}
