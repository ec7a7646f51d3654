package resources;

/**
 * The time-tracking confirmation's layouts, one static field per name; each reads the app's R.layout.
 */
public abstract class Layouts {
  public static int activity_timetracking_completion = com.drarivia.android.careview.R.layout.activity_timetracking_completion;
}
