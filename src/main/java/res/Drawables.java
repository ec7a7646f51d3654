package res;

/**
 * The time sheet day editor's images; reads the app's R.drawable.
 */
public abstract class Drawables {
  public static int ic_stop_watch = com.drarivia.android.careview.R.drawable.ic_stop_watch;
}
