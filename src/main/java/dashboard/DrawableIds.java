package dashboard;

/**
 * The dashboard module cards' drawable ids, one static field per name; each reads the app's R.drawable.
 */
public abstract class DrawableIds {
  public static int ic_bcg_criminal = com.drarivia.android.careview.R.drawable.ic_bcg_criminal;
  public static int ic_calendar_one_time_schedule = com.drarivia.android.careview.R.drawable.ic_calendar_one_time_schedule;
  public static int ic_pay_option = com.drarivia.android.careview.R.drawable.ic_pay_option;
  public static int ic_reviews = com.drarivia.android.careview.R.drawable.ic_reviews;
}
