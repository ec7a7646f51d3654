package dashboard;

/**
 * The dashboard module cards' view ids, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
  public static int card_profile_completion_bgc_action = com.drarivia.android.careview.R.id.card_profile_completion_bgc_action;
  public static int card_profile_completion_messages_action = com.drarivia.android.careview.R.id.card_profile_completion_messages_action;
  public static int card_profile_completion_payments_action = com.drarivia.android.careview.R.id.card_profile_completion_payments_action;
  public static int card_profile_completion_reviews_action = com.drarivia.android.careview.R.id.card_profile_completion_reviews_action;
  public static int card_profile_completion_search_action = com.drarivia.android.careview.R.id.card_profile_completion_search_action;
  public static int card_profile_phone_edit_action = com.drarivia.android.careview.R.id.card_profile_phone_edit_action;
  public static int card_profile_photo_edit_action = com.drarivia.android.careview.R.id.card_profile_photo_edit_action;
  public static int care_givers_tab_content = com.drarivia.android.careview.R.id.care_givers_tab_content;
  public static int care_givers_tab_empty_content = com.drarivia.android.careview.R.id.care_givers_tab_empty_content;
  public static int care_givers_tab_empty_cta = com.drarivia.android.careview.R.id.care_givers_tab_empty_cta;
  public static int care_givers_tab_empty_description = com.drarivia.android.careview.R.id.care_givers_tab_empty_description;
  public static int care_givers_tab_empty_title = com.drarivia.android.careview.R.id.care_givers_tab_empty_title;
  public static int care_givers_tab_row1_item1 = com.drarivia.android.careview.R.id.care_givers_tab_row1_item1;
  public static int care_givers_tab_row1_item2 = com.drarivia.android.careview.R.id.care_givers_tab_row1_item2;
  public static int care_givers_tab_row2_item1 = com.drarivia.android.careview.R.id.care_givers_tab_row2_item1;
  public static int care_givers_tab_row2_item2 = com.drarivia.android.careview.R.id.care_givers_tab_row2_item2;
  public static int care_givers_tab_row2_item2_container = com.drarivia.android.careview.R.id.care_givers_tab_row2_item2_container;
  public static int care_givers_tab_row2_item2_more = com.drarivia.android.careview.R.id.care_givers_tab_row2_item2_more;
  public static int care_pro_learn_more_action = com.drarivia.android.careview.R.id.care_pro_learn_more_action;
  public static int carousel_list = com.drarivia.android.careview.R.id.carousel_list;
  public static int community_image = com.drarivia.android.careview.R.id.community_image;
  public static int community_title = com.drarivia.android.careview.R.id.community_title;
  public static int content_integration_list = com.drarivia.android.careview.R.id.content_integration_list;
  public static int ctv_congratulations = com.drarivia.android.careview.R.id.ctv_congratulations;
  public static int days_posted = com.drarivia.android.careview.R.id.days_posted;
  public static int dismiss_congratulation = com.drarivia.android.careview.R.id.dismiss_congratulation;
  public static int dismiss_welcomePrompt = com.drarivia.android.careview.R.id.dismiss_welcomePrompt;
  public static int experience = com.drarivia.android.careview.R.id.experience;
  public static int favorite_image = com.drarivia.android.careview.R.id.favorite_image;
  public static int hourly_rate = com.drarivia.android.careview.R.id.hourly_rate;
  public static int item_image = com.drarivia.android.careview.R.id.item_image;
  public static int job_distance = com.drarivia.android.careview.R.id.job_distance;
  public static int job_location = com.drarivia.android.careview.R.id.job_location;
  public static int job_title = com.drarivia.android.careview.R.id.job_title;
  public static int job_type = com.drarivia.android.careview.R.id.job_type;
  public static int jobs_container = com.drarivia.android.careview.R.id.jobs_container;
  public static int jobs_module_label = com.drarivia.android.careview.R.id.jobs_module_label;
  public static int learnMoreCta = com.drarivia.android.careview.R.id.learnMoreCta;
  public static int more = com.drarivia.android.careview.R.id.more;
  public static int name = com.drarivia.android.careview.R.id.name;
  public static int optionImage = com.drarivia.android.careview.R.id.optionImage;
  public static int optionName = com.drarivia.android.careview.R.id.optionName;
  public static int options_list = com.drarivia.android.careview.R.id.options_list;
  public static int post_job_btn1 = com.drarivia.android.careview.R.id.post_job_btn1;
  public static int post_job_btn2 = com.drarivia.android.careview.R.id.post_job_btn2;
  public static int post_job_btn3 = com.drarivia.android.careview.R.id.post_job_btn3;
  public static int post_job_services_container = com.drarivia.android.careview.R.id.post_job_services_container;
  public static int post_job_text1 = com.drarivia.android.careview.R.id.post_job_text1;
  public static int post_job_text2 = com.drarivia.android.careview.R.id.post_job_text2;
  public static int post_job_text3 = com.drarivia.android.careview.R.id.post_job_text3;
  public static int post_job_title = com.drarivia.android.careview.R.id.post_job_title;
  public static int profile_image = com.drarivia.android.careview.R.id.profile_image;
  public static int rating = com.drarivia.android.careview.R.id.rating;
  public static int safety_module_cta = com.drarivia.android.careview.R.id.safety_module_cta;
  public static int tabLayout = com.drarivia.android.careview.R.id.tabLayout;
  public static int tab_tittle = com.drarivia.android.careview.R.id.tab_tittle;
  public static int titleLabel = com.drarivia.android.careview.R.id.titleLabel;
  public static int tv_user_name = com.drarivia.android.careview.R.id.tv_user_name;
  public static int upload_photo_action = com.drarivia.android.careview.R.id.upload_photo_action;
  public static int user_photo = com.drarivia.android.careview.R.id.user_photo;
  public static int view_all_jobs = com.drarivia.android.careview.R.id.view_all_jobs;
  public static int web_view = com.drarivia.android.careview.R.id.web_view;
}
