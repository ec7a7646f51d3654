package res;

/**
 * The availability calendar's integers, one static field per name; each reads the app's R.integer.
 */
public abstract class IntegerRes {
  public static int number_of_row_in_calendar = com.drarivia.android.careview.R.integer.number_of_row_in_calendar;
}
