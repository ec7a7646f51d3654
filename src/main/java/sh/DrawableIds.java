/*
 * Copies the app's drawable resource ids into static fields, so member-screen code can name them
 * through this class. Each field takes its R.drawable value when the class is first initialized,
 * and nothing here changes it after that.
 */
package sh;

/**
 * The member screens' drawable ids, one static field per name; each reads the app's R.drawable.
 */
public abstract class DrawableIds {
  /**
   * ic_edit_profile and ic_edit_pencil are two separate drawables, each with its own id.
   */
  public static int ic_edit_profile = com.drarivia.android.careview.R.drawable.ic_edit_profile;
  public static int ic_edit_pencil = com.drarivia.android.careview.R.drawable.ic_edit_pencil;
  public static int ic_card = com.drarivia.android.careview.R.drawable.ic_card;
  public static int ic_calendar_availability = com.drarivia.android.careview.R.drawable.ic_calendar_availability;
  public static int ic_favorite_hollow_new = com.drarivia.android.careview.R.drawable.ic_favorite_hollow_new;
  /**
   * The background-check icons come in pairs, a plain one and a "_file" one. Each name keeps its
   * own resource, so picking the wrong one of a pair still compiles.
   */
  public static int ic_mvr_bgc_file = com.drarivia.android.careview.R.drawable.ic_mvr_bgc_file;
  public static int ic_mvr_bgc = com.drarivia.android.careview.R.drawable.ic_mvr_bgc;
  public static int ic_crc_bgc_file = com.drarivia.android.careview.R.drawable.ic_crc_bgc_file;
  public static int ic_crc_bgc = com.drarivia.android.careview.R.drawable.ic_crc_bgc;
  /**
   * about_other_info_bg is the one background drawable among the profile icons around it.
   */
  public static int about_other_info_bg = com.drarivia.android.careview.R.drawable.about_other_info_bg;
  public static int ic_profile_experience = com.drarivia.android.careview.R.drawable.ic_profile_experience;
  public static int ic_profile_pay = com.drarivia.android.careview.R.drawable.ic_profile_pay;
  public static int ic_profile_ratings = com.drarivia.android.careview.R.drawable.ic_profile_ratings;
  /**
   * ic_online_active and ic_active are distinct ids, though both carry "active" in the name.
   */
  public static int ic_online_active = com.drarivia.android.careview.R.drawable.ic_online_active;
  public static int ic_active = com.drarivia.android.careview.R.drawable.ic_active;
  public static int ic_response_time = com.drarivia.android.careview.R.drawable.ic_response_time;
  /**
   * The vaccinated and not-vaccinated icons are separate resources, and ic_hoopla_syringe is a
   * third.
   */
  public static int ic_hoopla_vaccinated = com.drarivia.android.careview.R.drawable.ic_hoopla_vaccinated;
  public static int ic_hoopla_not_vaccinated = com.drarivia.android.careview.R.drawable.ic_hoopla_not_vaccinated;
  public static int ic_hoopla_syringe = com.drarivia.android.careview.R.drawable.ic_hoopla_syringe;
  /**
   * There is one background per bio status: approved, not approved and pending. Code that shows a
   * status picks one of the three.
   */
  public static int bio_approved_status_bg = com.drarivia.android.careview.R.drawable.bio_approved_status_bg;
  public static int bio_not_approved_status_bg = com.drarivia.android.careview.R.drawable.bio_not_approved_status_bg;
  public static int bio_pending_status_bg = com.drarivia.android.careview.R.drawable.bio_pending_status_bg;
  /**
   * The side-job icons run from here to the end of the class, one field per side job. A new side
   * job needs its drawable in R.drawable and a field added here.
   */
  public static int ic_assistant_side_job = com.drarivia.android.careview.R.drawable.ic_assistant_side_job;
  public static int ic_companion_care_side_job = com.drarivia.android.careview.R.drawable.ic_companion_care_side_job;
  public static int ic_driving_side_job = com.drarivia.android.careview.R.drawable.ic_driving_side_job;
  public static int ic_groceries_side_job = com.drarivia.android.careview.R.drawable.ic_groceries_side_job;
  public static int ic_light_cleaning_side_job = com.drarivia.android.careview.R.drawable.ic_light_cleaning_side_job;
  public static int ic_meal_prep_side_job = com.drarivia.android.careview.R.drawable.ic_meal_prep_side_job;
  public static int ic_mover_side_job = com.drarivia.android.careview.R.drawable.ic_mover_side_job;
  public static int ic_pets_side_job = com.drarivia.android.careview.R.drawable.ic_pets_side_job;
}
