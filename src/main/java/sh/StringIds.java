package sh;

/**
 * The member screens' string ids, one static field per name; each reads the app's R.string.
 */
public abstract class StringIds {
  public static int my_recommendations = com.drarivia.android.careview.R.string.my_recommendations;
  public static int downgrade_care_rating = com.drarivia.android.careview.R.string.downgrade_care_rating;
  public static int manage_account_title = com.drarivia.android.careview.R.string.manage_account_title;
  public static int error_updating_profile = com.drarivia.android.careview.R.string.error_updating_profile;
  public static int maximum_family = com.drarivia.android.careview.R.string.maximum_family;
  public static int caregiver_preferences = com.drarivia.android.careview.R.string.caregiver_preferences;
  public static int categories = com.drarivia.android.careview.R.string.categories;
  public static int tell_us_how_you_earn_extra_cash = com.drarivia.android.careview.R.string.tell_us_how_you_earn_extra_cash;
  public static int select_jobs_header = com.drarivia.android.careview.R.string.select_jobs_header;
  public static int unable_to_post = com.drarivia.android.careview.R.string.unable_to_post;
  public static int general_errands = com.drarivia.android.careview.R.string.general_errands;
  public static int shopping = com.drarivia.android.careview.R.string.shopping;
  public static int vacation_services = com.drarivia.android.careview.R.string.vacation_services;
  public static int parties_events = com.drarivia.android.careview.R.string.parties_events;
  public static int moving_help = com.drarivia.android.careview.R.string.moving_help;
  public static int account_field_not_editable_title = com.drarivia.android.careview.R.string.account_field_not_editable_title;
  public static int account_field_not_editable_message = com.drarivia.android.careview.R.string.account_field_not_editable_message;
  public static int account_field_visit_faq = com.drarivia.android.careview.R.string.account_field_visit_faq;
  public static int activityTitle_accountSettings = com.drarivia.android.careview.R.string.activityTitle_accountSettings;
  public static int communication_challenges_label = com.drarivia.android.careview.R.string.communication_challenges_label;
  public static int disorders_label = com.drarivia.android.careview.R.string.disorders_label;
  public static int medical_conditions_label = com.drarivia.android.careview.R.string.medical_conditions_label;
  public static int mental_health_label = com.drarivia.android.careview.R.string.mental_health_label;
  public static int living_label = com.drarivia.android.careview.R.string.living_label;
  public static int behavioural_label = com.drarivia.android.careview.R.string.behavioural_label;
  public static int communication_label = com.drarivia.android.careview.R.string.communication_label;
  public static int medical_label = com.drarivia.android.careview.R.string.medical_label;
  public static int choose_the_side_job_work_for_you = com.drarivia.android.careview.R.string.choose_the_side_job_work_for_you;
  public static int mark_as_hired = com.drarivia.android.careview.R.string.mark_as_hired;
  public static int report = com.drarivia.android.careview.R.string.report;
  public static int carecheck_verified = com.drarivia.android.careview.R.string.carecheck_verified;
  public static int carecheck_ran_on_label = com.drarivia.android.careview.R.string.carecheck_ran_on_label;
  public static int carecheck_pending = com.drarivia.android.careview.R.string.carecheck_pending;
  public static int per_hour = com.drarivia.android.careview.R.string.per_hour;
  public static int active_now_label = com.drarivia.android.careview.R.string.active_now_label;
  public static int carecheck_badge_tips = com.drarivia.android.careview.R.string.carecheck_badge_tips;
  public static int premium_badge_tips = com.drarivia.android.careview.R.string.premium_badge_tips;
  public static int write_a_recommendation = com.drarivia.android.careview.R.string.write_a_recommendation;
  public static int request_recommendation = com.drarivia.android.careview.R.string.request_recommendation;
  public static int recommendations_label = com.drarivia.android.careview.R.string.recommendations_label;
  public static int no_recommendations_label = com.drarivia.android.careview.R.string.no_recommendations_label;
  public static int you_have_no_recommendations_label = com.drarivia.android.careview.R.string.you_have_no_recommendations_label;
  public static int no_reviews_sub_label = com.drarivia.android.careview.R.string.no_reviews_sub_label;
  public static int services_label = com.drarivia.android.careview.R.string.services_label;
  public static int other_services_description = com.drarivia.android.careview.R.string.other_services_description;
  public static int other_services_sitter_description = com.drarivia.android.careview.R.string.other_services_sitter_description;
}
