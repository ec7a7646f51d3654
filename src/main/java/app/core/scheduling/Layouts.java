package app.core.scheduling;

/**
 * The layouts of the availability editor and its options, one static field per name; each reads the app's R.layout.
 */
public abstract class Layouts {
  public static int add_edit_availability = com.drarivia.android.careview.R.layout.add_edit_availability;
  public static int add_availability_options_list_activity = com.drarivia.android.careview.R.layout.add_availability_options_list_activity;
  public static int add_availability_options_list_item = com.drarivia.android.careview.R.layout.add_availability_options_list_item;
  public static int provider_availability_coach = com.drarivia.android.careview.R.layout.provider_availability_coach;
  public static int provider_calendar_activity = com.drarivia.android.careview.R.layout.provider_calendar_activity;
  public static int day_view = com.drarivia.android.careview.R.layout.day_view;
  public static int month_grid_item = com.drarivia.android.careview.R.layout.month_grid_item;
}
