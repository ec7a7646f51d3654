/*
 * Copies the app's layout resource ids into static fields, so member-screen code can inflate
 * layouts through this class. Each value is read from R.layout when the class is first
 * initialized. A layout that is renamed or removed in the resources stops this class from
 * compiling until its field is changed to match.
 */
package sh;

/**
 * The member screens' layout ids, one static field per name; each reads the app's R.layout.
 */
public abstract class LayoutIds {
  /**
   * There are two review-details layouts, a hoopla one and a plain one, each with its own id.
   */
  public static int review_details_activity_hoopla = com.drarivia.android.careview.R.layout.review_details_activity_hoopla;
  public static int review_details_activity = com.drarivia.android.careview.R.layout.review_details_activity;
  /**
   * The downgrade layouts come as the end screen, the account screen for a caregiver and one for a
   * seeker, and the survey. The caregiver and seeker layouts are separate resources.
   */
  public static int downgrade_end = com.drarivia.android.careview.R.layout.downgrade_end;
  public static int downgrade_manage_account_provider = com.drarivia.android.careview.R.layout.downgrade_manage_account_provider;
  public static int downgrade_manage_account_seeker = com.drarivia.android.careview.R.layout.downgrade_manage_account_seeker;
  public static int downgrade_survey = com.drarivia.android.careview.R.layout.downgrade_survey;
  public static int education_popover = com.drarivia.android.careview.R.layout.education_popover;
  public static int seeker_profile_activity_about_fragment = com.drarivia.android.careview.R.layout.seeker_profile_activity_about_fragment;
  /**
   * attribute_edit_text and attribute_popover_item are separate layouts, the second named for
   * popover rows.
   */
  public static int attribute_edit_text = com.drarivia.android.careview.R.layout.attribute_edit_text;
  /**
   * The experience popovers have one layout per care type plus the general experience_popover.
   * Each is its own resource, so a new care type needs its own entry here.
   */
  public static int hk_experience_popover = com.drarivia.android.careview.R.layout.hk_experience_popover;
  public static int tutoring_experience_popover = com.drarivia.android.careview.R.layout.tutoring_experience_popover;
  public static int attribute_popover_item = com.drarivia.android.careview.R.layout.attribute_popover_item;
  public static int sc_experience_popover = com.drarivia.android.careview.R.layout.sc_experience_popover;
  public static int sn_experience_popover = com.drarivia.android.careview.R.layout.sn_experience_popover;
  public static int experience_popover = com.drarivia.android.careview.R.layout.experience_popover;
  /**
   * sidejobs_popover, side_job_item_layout and the later side_job_item are three distinct layouts,
   * though the names are close.
   */
  public static int sidejobs_popover = com.drarivia.android.careview.R.layout.sidejobs_popover;
  public static int side_job_item_layout = com.drarivia.android.careview.R.layout.side_job_item_layout;
  /**
   * The merchandise-job screen and its list row are listed next to each other.
   */
  public static int provider_select_merchandise_job_activity = com.drarivia.android.careview.R.layout.provider_select_merchandise_job_activity;
  public static int merchandised_jobs_list_row = com.drarivia.android.careview.R.layout.merchandised_jobs_list_row;
  public static int errands_experience_popover = com.drarivia.android.careview.R.layout.errands_experience_popover;
  public static int languages_popover = com.drarivia.android.careview.R.layout.languages_popover;
  /**
   * The needs popover and the services popover for the sn prefix are separate from the general
   * services_popover further down.
   */
  public static int sn_needs_popover = com.drarivia.android.careview.R.layout.sn_needs_popover;
  public static int sn_services_popover = com.drarivia.android.careview.R.layout.sn_services_popover;
  /**
   * The rows from here on, from the toolbar to the availability and vaccine views, cover the
   * pieces of a care profile screen.
   */
  public static int toolbar_view = com.drarivia.android.careview.R.layout.toolbar_view;
  public static int safety_view = com.drarivia.android.careview.R.layout.safety_view;
  /**
   * The other-info section uses two item layouts and a divider, each with its own id.
   */
  public static int about_other_info_view_item = com.drarivia.android.careview.R.layout.about_other_info_view_item;
  public static int about_other_info_view_item_two = com.drarivia.android.careview.R.layout.about_other_info_view_item_two;
  public static int about_other_info_view_divider = com.drarivia.android.careview.R.layout.about_other_info_view_divider;
  public static int badges_view_item = com.drarivia.android.careview.R.layout.badges_view_item;
  public static int recommendations_view = com.drarivia.android.careview.R.layout.recommendations_view;
  public static int services_view = com.drarivia.android.careview.R.layout.services_view;
  public static int services_popover = com.drarivia.android.careview.R.layout.services_popover;
  public static int availability_view = com.drarivia.android.careview.R.layout.availability_view;
  /**
   * availability_recurring_time_item is the row layout inside availability_view.
   */
  public static int availability_recurring_time_item = com.drarivia.android.careview.R.layout.availability_recurring_time_item;
  /**
   * The vaccine status view and its popover are separate layouts.
   */
  public static int covid19_vaccine_status_view = com.drarivia.android.careview.R.layout.covid19_vaccine_status_view;
  public static int covid19_vaccination_status_popover = com.drarivia.android.careview.R.layout.covid19_vaccination_status_popover;
  public static int qualifications_view = com.drarivia.android.careview.R.layout.qualifications_view;
  /**
   * The bio section has three layouts, for its attribute rows, its popover and its view.
   */
  public static int bio_attributes_item = com.drarivia.android.careview.R.layout.bio_attributes_item;
  public static int bio_popover = com.drarivia.android.careview.R.layout.bio_popover;
  public static int bio_view = com.drarivia.android.careview.R.layout.bio_view;
  public static int side_job_item = com.drarivia.android.careview.R.layout.side_job_item;
  public static int languages_item = com.drarivia.android.careview.R.layout.languages_item;
  /**
   * There are two activity layouts, a caregiver's and a general one, and fragment_care_profile is
   * a third, separate layout.
   */
  public static int activity_provider_care_profile = com.drarivia.android.careview.R.layout.activity_provider_care_profile;
  public static int activity_care_profile = com.drarivia.android.careview.R.layout.activity_care_profile;
  public static int fragment_care_profile = com.drarivia.android.careview.R.layout.fragment_care_profile;
  /**
   * care_profile_favorite_item closes the list of profile layouts.
   */
  public static int care_profile_favorite_item = com.drarivia.android.careview.R.layout.care_profile_favorite_item;
}
