package res;

/**
 * The care picker's view ids, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
  public static int backup_care_layout = com.drarivia.android.careview.R.id.backup_care_layout;
  public static int backup_care_line_divider = com.drarivia.android.careview.R.id.backup_care_line_divider;
  public static int child_care_layout = com.drarivia.android.careview.R.id.child_care_layout;
  public static int errands_layout = com.drarivia.android.careview.R.id.errands_layout;
  public static int house_keeper_layout = com.drarivia.android.careview.R.id.house_keeper_layout;
  public static int pet_care_header = com.drarivia.android.careview.R.id.pet_care_header;
  public static int pet_care_layout = com.drarivia.android.careview.R.id.pet_care_layout;
  public static int senior_care_layout = com.drarivia.android.careview.R.id.senior_care_layout;
  public static int special_needs_layout = com.drarivia.android.careview.R.id.special_needs_layout;
  public static int tutoring_layout = com.drarivia.android.careview.R.id.tutoring_layout;
  public static int weekend_care_layout = com.drarivia.android.careview.R.id.weekend_care_layout;
  public static int desc = com.drarivia.android.careview.R.id.desc;
  public static int okCta = com.drarivia.android.careview.R.id.okCta;
  public static int title = com.drarivia.android.careview.R.id.title;
  public static int toolbar = com.drarivia.android.careview.R.id.toolbar;
  public static int nested_scroll_view_detail = com.drarivia.android.careview.R.id.nested_scroll_view_detail;
  public static int linear_layout_under_container = com.drarivia.android.careview.R.id.linear_layout_under_container;
  public static int linear_layout_over_container = com.drarivia.android.careview.R.id.linear_layout_over_container;
  public static int attribute_title = com.drarivia.android.careview.R.id.attribute_title;
  public static int positive_negative_container = com.drarivia.android.careview.R.id.positive_negative_container;
  public static int submit_review_provider_microattribute_container = com.drarivia.android.careview.R.id.submit_review_provider_microattribute_container;
  public static int text_review = com.drarivia.android.careview.R.id.text_review;
  public static int add_edit_icon = com.drarivia.android.careview.R.id.add_edit_icon;
  public static int review_title = com.drarivia.android.careview.R.id.review_title;
  public static int back_arrow = com.drarivia.android.careview.R.id.back_arrow;
  public static int submit_review_text_input = com.drarivia.android.careview.R.id.submit_review_text_input;
  public static int submit_review_edittext = com.drarivia.android.careview.R.id.submit_review_edittext;
  public static int submit_review_scroll = com.drarivia.android.careview.R.id.submit_review_scroll;
  public static int action_done = com.drarivia.android.careview.R.id.action_done;
  public static int parent = com.drarivia.android.careview.R.id.parent;
  public static int tip_text = com.drarivia.android.careview.R.id.tip_text;
  public static int review_length_progress_indicator = com.drarivia.android.careview.R.id.review_length_progress_indicator;
  public static int review_submission_cta = com.drarivia.android.careview.R.id.review_submission_cta;
  public static int profile_view = com.drarivia.android.careview.R.id.profile_view;
  public static int submit_review_provider_rating_title = com.drarivia.android.careview.R.id.submit_review_provider_rating_title;
  public static int submit_review_rating_bar = com.drarivia.android.careview.R.id.submit_review_rating_bar;
  public static int submit_review_provider_relation_attr_title = com.drarivia.android.careview.R.id.submit_review_provider_relation_attr_title;
  public static int provider_relation_container = com.drarivia.android.careview.R.id.provider_relation_container;
  public static int provider_relation_hired = com.drarivia.android.careview.R.id.provider_relation_hired;
  public static int provider_relation_interviewed = com.drarivia.android.careview.R.id.provider_relation_interviewed;
  public static int provider_relation_other = com.drarivia.android.careview.R.id.provider_relation_other;
  public static int submit_review_provider_punctual_attr = com.drarivia.android.careview.R.id.submit_review_provider_punctual_attr;
  public static int submit_review_provider_dependable_attr = com.drarivia.android.careview.R.id.submit_review_provider_dependable_attr;
  public static int submit_review_provider_vertical_title = com.drarivia.android.careview.R.id.submit_review_provider_vertical_title;
  public static int submit_review_provider_rehire_attr = com.drarivia.android.careview.R.id.submit_review_provider_rehire_attr;
  public static int submit_review_service_flow_layout = com.drarivia.android.careview.R.id.submit_review_service_flow_layout;
  public static int provider_service_item = com.drarivia.android.careview.R.id.provider_service_item;
  public static int submit_review_provider_vertical_container = com.drarivia.android.careview.R.id.submit_review_provider_vertical_container;
  public static int submit_review_provider_rehire_attr_container = com.drarivia.android.careview.R.id.submit_review_provider_rehire_attr_container;
  public static int submit_review_form_container = com.drarivia.android.careview.R.id.submit_review_form_container;
  public static int tvHighlight = com.drarivia.android.careview.R.id.tvHighlight;
  public static int ivHelp = com.drarivia.android.careview.R.id.ivHelp;
  public static int tvHistory = com.drarivia.android.careview.R.id.tvHistory;
}
