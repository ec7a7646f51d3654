package dashboard;

/**
 * The dashboard module cards' string ids, one static field per name; each reads the app's R.string.
 */
public abstract class StringIds {
  public static int backupcare_text = com.drarivia.android.careview.R.string.backupcare_text;
  public static int childcare_text = com.drarivia.android.careview.R.string.childcare_text;
  public static int congratulation_on_hiring_penny = com.drarivia.android.careview.R.string.congratulation_on_hiring_penny;
  public static int day = com.drarivia.android.careview.R.string.day;
  public static int errands_text = com.drarivia.android.careview.R.string.errands_text;
  public static int hour = com.drarivia.android.careview.R.string.hour;
  public static int housekeeping_text = com.drarivia.android.careview.R.string.housekeeping_text;
  public static int mhp_carecheck_pending_approval = com.drarivia.android.careview.R.string.mhp_carecheck_pending_approval;
  public static int min = com.drarivia.android.careview.R.string.min;
  public static int month = com.drarivia.android.careview.R.string.month;
  public static int other_job_near_you = com.drarivia.android.careview.R.string.other_job_near_you;
  public static int pet_care_text = com.drarivia.android.careview.R.string.pet_care_text;
  public static int safety_center = com.drarivia.android.careview.R.string.safety_center;
  public static int safety_comes_first_message = com.drarivia.android.careview.R.string.safety_comes_first_message;
  public static int senior_care_text = com.drarivia.android.careview.R.string.senior_care_text;
  public static int special_needs_text = com.drarivia.android.careview.R.string.special_needs_text;
  public static int tutoring_text = com.drarivia.android.careview.R.string.tutoring_text;
  public static int vertical_day_care_leads = com.drarivia.android.careview.R.string.vertical_day_care_leads;
  public static int week = com.drarivia.android.careview.R.string.week;
  public static int year = com.drarivia.android.careview.R.string.year;
  public static int zero_best_match_description = com.drarivia.android.careview.R.string.zero_best_match_description;
  public static int zero_best_match_title = com.drarivia.android.careview.R.string.zero_best_match_title;
  public static int zero_favourite_description = com.drarivia.android.careview.R.string.zero_favourite_description;
  public static int zero_favourite_title = com.drarivia.android.careview.R.string.zero_favourite_title;
  public static int zero_viewed_description = com.drarivia.android.careview.R.string.zero_viewed_description;
  public static int zero_viewed_title = com.drarivia.android.careview.R.string.zero_viewed_title;
  public static int mhp_carecheck_premium_invitation = com.drarivia.android.careview.R.string.mhp_carecheck_premium_invitation;
  public static int mhp_carecheck_basic_invitation = com.drarivia.android.careview.R.string.mhp_carecheck_basic_invitation;
  public static int mhp_carecheck_premium_msg_grace_period = com.drarivia.android.careview.R.string.mhp_carecheck_premium_msg_grace_period;
  public static int mhp_carecheck_basic_msg_grace_period = com.drarivia.android.careview.R.string.mhp_carecheck_basic_msg_grace_period;
  public static int mhp_carecheck_premium_last2days = com.drarivia.android.careview.R.string.mhp_carecheck_premium_last2days;
  public static int mhp_carecheck_premium_last4days = com.drarivia.android.careview.R.string.mhp_carecheck_premium_last4days;
  public static int mhp_carecheck_premium_lastdays_msg = com.drarivia.android.careview.R.string.mhp_carecheck_premium_lastdays_msg;
  public static int mhp_carecheck_basic_lastdays_title = com.drarivia.android.careview.R.string.mhp_carecheck_basic_lastdays_title;
  public static int mhp_carecheck_basic_lastdays_msg = com.drarivia.android.careview.R.string.mhp_carecheck_basic_lastdays_msg;
  public static int post_match_seeker_title = com.drarivia.android.careview.R.string.post_match_seeker_title;
  public static int post_match_seeker_description = com.drarivia.android.careview.R.string.post_match_seeker_description;
  public static int post_match_provider_title = com.drarivia.android.careview.R.string.post_match_provider_title;
  public static int post_match_provider_description = com.drarivia.android.careview.R.string.post_match_provider_description;
  public static int go_now = com.drarivia.android.careview.R.string.go_now;
  public static int anonymous = com.drarivia.android.careview.R.string.anonymous;
  public static int promotions_home_pay_title = com.drarivia.android.careview.R.string.promotions_home_pay_title;
  public static int promotions_home_pay_description = com.drarivia.android.careview.R.string.promotions_home_pay_description;
  public static int promotions_bgc_title = com.drarivia.android.careview.R.string.promotions_bgc_title;
  public static int promotions_bgc_description = com.drarivia.android.careview.R.string.promotions_bgc_description;
  public static int promotions_bgc_url = com.drarivia.android.careview.R.string.promotions_bgc_url;
  public static int card_upgrade_title = com.drarivia.android.careview.R.string.card_upgrade_title;
  public static int card_upgrade_description_seeker = com.drarivia.android.careview.R.string.card_upgrade_description_seeker;
  public static int card_upgrade_description_provider = com.drarivia.android.careview.R.string.card_upgrade_description_provider;
  public static int card_upgrade_action = com.drarivia.android.careview.R.string.card_upgrade_action;
  public static int mhp_care_rewards_you_have = com.drarivia.android.careview.R.string.mhp_care_rewards_you_have;
  public static int mhp_care_rewards_next_date = com.drarivia.android.careview.R.string.mhp_care_rewards_next_date;
  public static int mhp_care_rewards_ib_flow = com.drarivia.android.careview.R.string.mhp_care_rewards_ib_flow;
  public static int mhp_care_rewards_pay_caregiver = com.drarivia.android.careview.R.string.mhp_care_rewards_pay_caregiver;
  public static int add_a_photo = com.drarivia.android.careview.R.string.add_a_photo;
  public static int applicants_love_face_with_name = com.drarivia.android.careview.R.string.applicants_love_face_with_name;
  public static int you_have_applicants = com.drarivia.android.careview.R.string.you_have_applicants;
  public static int you_look_great = com.drarivia.android.careview.R.string.you_look_great;
}
