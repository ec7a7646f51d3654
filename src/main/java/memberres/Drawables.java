/*
 * Holds R.drawable ids in public static int fields for the member profile. ic_raf_share stands
 * alone. The rest pair each side job's plain icon with its selected icon. A caller draws one by
 * passing the id to something like setImageResource.
 */
package memberres;

/**
 * The member profile's drawable ids, one static field per name; each reads the app's R.drawable.
 */
public abstract class Drawables {
  public static int ic_raf_share = com.drarivia.android.careview.R.drawable.ic_raf_share;
  /**
   * The plain icons run driving, pets, companion care, mover, light cleaning, assistant,
   * groceries, meal prep. The selected icons below keep the same order, so a plain icon and its
   * selected partner sit at the same position in each run.
   */
  public static int ic_driving_side_job = com.drarivia.android.careview.R.drawable.ic_driving_side_job;
  public static int ic_pets_side_job = com.drarivia.android.careview.R.drawable.ic_pets_side_job;
  public static int ic_companion_care_side_job = com.drarivia.android.careview.R.drawable.ic_companion_care_side_job;
  public static int ic_mover_side_job = com.drarivia.android.careview.R.drawable.ic_mover_side_job;
  public static int ic_light_cleaning_side_job = com.drarivia.android.careview.R.drawable.ic_light_cleaning_side_job;
  public static int ic_assistant_side_job = com.drarivia.android.careview.R.drawable.ic_assistant_side_job;
  public static int ic_groceries_side_job = com.drarivia.android.careview.R.drawable.ic_groceries_side_job;
  public static int ic_meal_prep_side_job = com.drarivia.android.careview.R.drawable.ic_meal_prep_side_job;
  public static int ic_selected_driving_side_job = com.drarivia.android.careview.R.drawable.ic_selected_driving_side_job;
  /**
   * This name says pet, not pets. It is the selected partner of ic_pets_side_job, so code that
   * builds the selected name from the plain name would not find it.
   */
  public static int ic_selected_pet_side_job = com.drarivia.android.careview.R.drawable.ic_selected_pet_side_job;
  public static int ic_selected_companion_care_side_job = com.drarivia.android.careview.R.drawable.ic_selected_companion_care_side_job;
  public static int ic_selected_mover_side_job = com.drarivia.android.careview.R.drawable.ic_selected_mover_side_job;
  public static int ic_selected_light_cleaning_side_job = com.drarivia.android.careview.R.drawable.ic_selected_light_cleaning_side_job;
  public static int ic_selected_assistant_side_job = com.drarivia.android.careview.R.drawable.ic_selected_assistant_side_job;
  public static int ic_selected_groceries_side_job = com.drarivia.android.careview.R.drawable.ic_selected_groceries_side_job;
  public static int ic_selected_meal_prep_side_job = com.drarivia.android.careview.R.drawable.ic_selected_meal_prep_side_job;
}
