package dashboard;

/**
 * The dashboard module cards' layout ids, one static field per name; each reads the app's R.layout.
 */
public abstract class LayoutIds {
  public static int card_carecheck_pending = com.drarivia.android.careview.R.layout.card_carecheck_pending;
  public static int card_hiring_congratulations = com.drarivia.android.careview.R.layout.card_hiring_congratulations;
  public static int caregiver_tab = com.drarivia.android.careview.R.layout.caregiver_tab;
  public static int carousel_presenter_list = com.drarivia.android.careview.R.layout.carousel_presenter_list;
  public static int community_articles_module = com.drarivia.android.careview.R.layout.community_articles_module;
  public static int community_card = com.drarivia.android.careview.R.layout.community_card;
  public static int dashboard_module_provider_jobs = com.drarivia.android.careview.R.layout.dashboard_module_provider_jobs;
  public static int empty_layout = com.drarivia.android.careview.R.layout.empty_layout;
  public static int hoopla_card_provider_dashboard_options = com.drarivia.android.careview.R.layout.hoopla_card_provider_dashboard_options;
  public static int hoopla_caregivers_module = com.drarivia.android.careview.R.layout.hoopla_caregivers_module;
  public static int hoopla_community_articles_module = com.drarivia.android.careview.R.layout.hoopla_community_articles_module;
  public static int hoopla_community_card = com.drarivia.android.careview.R.layout.hoopla_community_card;
  public static int hoopla_post_a_job_module = com.drarivia.android.careview.R.layout.hoopla_post_a_job_module;
  public static int hoopla_post_job_module_row = com.drarivia.android.careview.R.layout.hoopla_post_job_module_row;
  public static int hoopla_profile_messages = com.drarivia.android.careview.R.layout.hoopla_profile_messages;
  public static int hoopla_profile_payments = com.drarivia.android.careview.R.layout.hoopla_profile_payments;
  public static int hoopla_profile_take_photo = com.drarivia.android.careview.R.layout.hoopla_profile_take_photo;
  public static int hoopla_profile_verify_mobile_number = com.drarivia.android.careview.R.layout.hoopla_profile_verify_mobile_number;
  public static int hoopla_safety_module = com.drarivia.android.careview.R.layout.hoopla_safety_module;
  public static int list_divider = com.drarivia.android.careview.R.layout.list_divider;
  public static int module_add_review = com.drarivia.android.careview.R.layout.module_add_review;
  public static int module_care_pro = com.drarivia.android.careview.R.layout.module_care_pro;
  public static int post_a_job_module = com.drarivia.android.careview.R.layout.post_a_job_module;
  public static int post_job_module_row = com.drarivia.android.careview.R.layout.post_job_module_row;
  public static int profile_apply_to_first_job = com.drarivia.android.careview.R.layout.profile_apply_to_first_job;
  public static int profile_get_bgc = com.drarivia.android.careview.R.layout.profile_get_bgc;
  public static int profile_messages = com.drarivia.android.careview.R.layout.profile_messages;
  public static int profile_payments = com.drarivia.android.careview.R.layout.profile_payments;
  public static int profile_take_photo = com.drarivia.android.careview.R.layout.profile_take_photo;
  public static int profile_verify_mobile_number = com.drarivia.android.careview.R.layout.profile_verify_mobile_number;
  public static int provider_dashboard_option_item = com.drarivia.android.careview.R.layout.provider_dashboard_option_item;
  public static int provider_job_details = com.drarivia.android.careview.R.layout.provider_job_details;
  public static int welcome_collapsed = com.drarivia.android.careview.R.layout.welcome_collapsed;
  public static int welcome_prompt = com.drarivia.android.careview.R.layout.welcome_prompt;
  public static int mhp_carecheck_invitation = com.drarivia.android.careview.R.layout.mhp_carecheck_invitation;
  public static int mhp_carecheck_grace_period = com.drarivia.android.careview.R.layout.mhp_carecheck_grace_period;
  public static int mhp_carecheck_escalated = com.drarivia.android.careview.R.layout.mhp_carecheck_escalated;
  public static int card_post_match = com.drarivia.android.careview.R.layout.card_post_match;
  public static int hoopla_card_post_match = com.drarivia.android.careview.R.layout.hoopla_card_post_match;
  public static int hoopla_dashboard_module_provider_jobs = com.drarivia.android.careview.R.layout.hoopla_dashboard_module_provider_jobs;
  public static int hoopla_dashboard_provider_job_details = com.drarivia.android.careview.R.layout.hoopla_dashboard_provider_job_details;
  public static int discussion_card_list = com.drarivia.android.careview.R.layout.discussion_card_list;
  public static int discussion_category_tag = com.drarivia.android.careview.R.layout.discussion_category_tag;
  public static int card_upgrade_module = com.drarivia.android.careview.R.layout.card_upgrade_module;
  public static int promotions_module_content = com.drarivia.android.careview.R.layout.promotions_module_content;
  public static int hoopla_card_upgrade_module = com.drarivia.android.careview.R.layout.hoopla_card_upgrade_module;
  public static int hoopla_promotions_module_content = com.drarivia.android.careview.R.layout.hoopla_promotions_module_content;
  public static int banner_care_rewards = com.drarivia.android.careview.R.layout.banner_care_rewards;
  public static int safety_module = com.drarivia.android.careview.R.layout.safety_module;
  public static int card_hired_not_selected = com.drarivia.android.careview.R.layout.card_hired_not_selected;
  public static int card_hiring_customize_job = com.drarivia.android.careview.R.layout.card_hiring_customize_job;
  public static int card_hiring_no_applicants = com.drarivia.android.careview.R.layout.card_hiring_no_applicants;
  public static int card_hiring_with_applicants = com.drarivia.android.careview.R.layout.card_hiring_with_applicants;
  public static int card_post_a_job = com.drarivia.android.careview.R.layout.card_post_a_job;
  public static int card_pre_hire = com.drarivia.android.careview.R.layout.card_pre_hire;
  public static int card_seeker_add_a_photo = com.drarivia.android.careview.R.layout.card_seeker_add_a_photo;
  public static int new_care_profile_item = com.drarivia.android.careview.R.layout.new_care_profile_item;
  public static int post_match_menu = com.drarivia.android.careview.R.layout.post_match_menu;
}
