package sh;

/**
 * The member screens' view ids, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
  public static int review_details_list = com.drarivia.android.careview.R.id.review_details_list;
  public static int review_title = com.drarivia.android.careview.R.id.review_title;
  public static int back_arrow = com.drarivia.android.careview.R.id.back_arrow;
  public static int review_details_cta = com.drarivia.android.careview.R.id.review_details_cta;
  public static int caregiver_hire_no = com.drarivia.android.careview.R.id.caregiver_hire_no;
  public static int caregiver_hire_yes = com.drarivia.android.careview.R.id.caregiver_hire_yes;
  public static int caregiver_rating = com.drarivia.android.careview.R.id.caregiver_rating;
  public static int caregiver_rating_container = com.drarivia.android.careview.R.id.caregiver_rating_container;
  public static int caregiver_rating_text = com.drarivia.android.careview.R.id.caregiver_rating_text;
  public static int downgrade_care_rating = com.drarivia.android.careview.R.id.downgrade_care_rating;
  public static int downgrade_end_button = com.drarivia.android.careview.R.id.downgrade_end_button;
  public static int downgrade_message = com.drarivia.android.careview.R.id.downgrade_message;
  public static int downgrade_now = com.drarivia.android.careview.R.id.downgrade_now;
  public static int downgrade_reason = com.drarivia.android.careview.R.id.downgrade_reason;
  public static int downgrade_submit = com.drarivia.android.careview.R.id.downgrade_submit;
  public static int keep_premium = com.drarivia.android.careview.R.id.keep_premium;
  public static int survey_screen_scroll_view = com.drarivia.android.careview.R.id.survey_screen_scroll_view;
  public static int educationCloseIcon = com.drarivia.android.careview.R.id.educationCloseIcon;
  public static int educationCTA = com.drarivia.android.careview.R.id.educationCTA;
  public static int educationLevel = com.drarivia.android.careview.R.id.educationLevel;
  public static int educationLevels = com.drarivia.android.careview.R.id.educationLevels;
  public static int moreDetails = com.drarivia.android.careview.R.id.moreDetails;
  public static int attendingContainer = com.drarivia.android.careview.R.id.attendingContainer;
  public static int attendingCheckBox = com.drarivia.android.careview.R.id.attendingCheckBox;
  public static int seeker_profile_about_container = com.drarivia.android.careview.R.id.seeker_profile_about_container;
  public static int seeker_profile_attributes_container = com.drarivia.android.careview.R.id.seeker_profile_attributes_container;
  public static int seeker_profile_family_body = com.drarivia.android.careview.R.id.seeker_profile_family_body;
  public static int seeker_profile_family_header = com.drarivia.android.careview.R.id.seeker_profile_family_header;
  public static int seeker_name = com.drarivia.android.careview.R.id.seeker_name;
  public static int rulerSlider = com.drarivia.android.careview.R.id.rulerSlider;
  public static int exprCloseIcon = com.drarivia.android.careview.R.id.exprCloseIcon;
  public static int attributes = com.drarivia.android.careview.R.id.attributes;
  public static int exprCTA = com.drarivia.android.careview.R.id.exprCTA;
  public static int dotSliderMinimum = com.drarivia.android.careview.R.id.dotSliderMinimum;
  public static int rulerSliderHeader = com.drarivia.android.careview.R.id.rulerSliderHeader;
  public static int first_item = com.drarivia.android.careview.R.id.first_item;
  public static int second_item = com.drarivia.android.careview.R.id.second_item;
  public static int third_item = com.drarivia.android.careview.R.id.third_item;
  public static int job_image = com.drarivia.android.careview.R.id.job_image;
  public static int job_desc = com.drarivia.android.careview.R.id.job_desc;
  public static int job_list_item_container = com.drarivia.android.careview.R.id.job_list_item_container;
  public static int header = com.drarivia.android.careview.R.id.header;
  public static int action_next = com.drarivia.android.careview.R.id.action_next;
  public static int action_done = com.drarivia.android.careview.R.id.action_done;
  public static int generalErrandsContainer = com.drarivia.android.careview.R.id.generalErrandsContainer;
  public static int shoppingContainer = com.drarivia.android.careview.R.id.shoppingContainer;
  public static int servicesContainer = com.drarivia.android.careview.R.id.servicesContainer;
  public static int partiesContainer = com.drarivia.android.careview.R.id.partiesContainer;
  public static int movingHelpContainer = com.drarivia.android.careview.R.id.movingHelpContainer;
  public static int memberStatus = com.drarivia.android.careview.R.id.memberStatus;
  public static int saveCta = com.drarivia.android.careview.R.id.saveCta;
  public static int hooplaAccountAndSettingsParentView = com.drarivia.android.careview.R.id.hooplaAccountAndSettingsParentView;
  public static int communicationContainer = com.drarivia.android.careview.R.id.communicationContainer;
  public static int disordersContainer = com.drarivia.android.careview.R.id.disordersContainer;
  public static int medicalContainer = com.drarivia.android.careview.R.id.medicalContainer;
  public static int healthContainer = com.drarivia.android.careview.R.id.healthContainer;
  public static int livingContainer = com.drarivia.android.careview.R.id.livingContainer;
  public static int behaviouralContainer = com.drarivia.android.careview.R.id.behaviouralContainer;
  public static int toolbarTitleView = com.drarivia.android.careview.R.id.toolbarTitleView;
  public static int toolbarBackView = com.drarivia.android.careview.R.id.toolbarBackView;
  public static int toolbarFavoriteView = com.drarivia.android.careview.R.id.toolbarFavoriteView;
  public static int toolbarMoreView = com.drarivia.android.careview.R.id.toolbarMoreView;
}
