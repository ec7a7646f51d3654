package rc;

/**
 * The enterprise-benefits view ids, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
  public static int add_child_button = com.drarivia.android.careview.R.id.add_child_button;
  public static int back_button = com.drarivia.android.careview.R.id.back_button;
  public static int btnSave = com.drarivia.android.careview.R.id.btnSave;
  public static int checkBoxBrand = com.drarivia.android.careview.R.id.checkBoxBrand;
  public static int children_list = com.drarivia.android.careview.R.id.children_list;
  public static int continue_button = com.drarivia.android.careview.R.id.continue_button;
  public static int details_input = com.drarivia.android.careview.R.id.details_input;
  public static int et_reimburse_pet_name = com.drarivia.android.careview.R.id.et_reimburse_pet_name;
  public static int field_care_pn_amount = com.drarivia.android.careview.R.id.field_care_pn_amount;
  public static int field_care_pn_email = com.drarivia.android.careview.R.id.field_care_pn_email;
  public static int field_care_pn_first_name = com.drarivia.android.careview.R.id.field_care_pn_first_name;
  public static int field_care_pn_last_name = com.drarivia.android.careview.R.id.field_care_pn_last_name;
  public static int field_care_pn_phone_number = com.drarivia.android.careview.R.id.field_care_pn_phone_number;
  public static int field_care_pn_service_amount = com.drarivia.android.careview.R.id.field_care_pn_service_amount;
  public static int field_care_pn_service_provider = com.drarivia.android.careview.R.id.field_care_pn_service_provider;
  public static int field_care_pn_service_provider_phone = com.drarivia.android.careview.R.id.field_care_pn_service_provider_phone;
  public static int field_care_pn_zipcode = com.drarivia.android.careview.R.id.field_care_pn_zipcode;
  public static int first_option = com.drarivia.android.careview.R.id.first_option;
  public static int help_text = com.drarivia.android.careview.R.id.help_text;
  public static int ivBack = com.drarivia.android.careview.R.id.ivBack;
  public static int ivBrand = com.drarivia.android.careview.R.id.ivBrand;
  public static int linear_layout_center = com.drarivia.android.careview.R.id.linear_layout_center;
  public static int linear_layout_home = com.drarivia.android.careview.R.id.linear_layout_home;
  public static int location_view = com.drarivia.android.careview.R.id.location_view;
  public static int mbSubmitNow2 = com.drarivia.android.careview.R.id.mbSubmitNow2;
  public static int nestedScrollView = com.drarivia.android.careview.R.id.nestedScrollView;
  public static int primary_button = com.drarivia.android.careview.R.id.primary_button;
  public static int primary_checkbox = com.drarivia.android.careview.R.id.primary_checkbox;
  public static int privacy_link = com.drarivia.android.careview.R.id.privacy_link;
  public static int privacy_text = com.drarivia.android.careview.R.id.privacy_text;
  public static int radio_at_camps = com.drarivia.android.careview.R.id.radio_at_camps;
  public static int radio_at_center = com.drarivia.android.careview.R.id.radio_at_center;
  public static int radio_button_fam = com.drarivia.android.careview.R.id.radio_button_fam;
  public static int radio_button_frnd = com.drarivia.android.careview.R.id.radio_button_frnd;
  public static int radio_button_other = com.drarivia.android.careview.R.id.radio_button_other;
  public static int radio_button_relation = com.drarivia.android.careview.R.id.radio_button_relation;
  public static int radio_group_reimburse_pet_who_activity = com.drarivia.android.careview.R.id.radio_group_reimburse_pet_who_activity;
  public static int radio_in_home = com.drarivia.android.careview.R.id.radio_in_home;
  public static int rb_cat_reimburse_pet_activity = com.drarivia.android.careview.R.id.rb_cat_reimburse_pet_activity;
  public static int rb_dog_reimburse_pet_activity = com.drarivia.android.careview.R.id.rb_dog_reimburse_pet_activity;
  public static int rb_other_reimburse_pet_activity = com.drarivia.android.careview.R.id.rb_other_reimburse_pet_activity;
  public static int rdBtnMultipleDayBooking = com.drarivia.android.careview.R.id.rdBtnMultipleDayBooking;
  public static int rdBtnSingleDayBooking = com.drarivia.android.careview.R.id.rdBtnSingleDayBooking;
  public static int reason_group = com.drarivia.android.careview.R.id.reason_group;
  public static int second_option = com.drarivia.android.careview.R.id.second_option;
  public static int secondary_button = com.drarivia.android.careview.R.id.secondary_button;
  public static int secondary_checkbox = com.drarivia.android.careview.R.id.secondary_checkbox;
  public static int sub_header_text = com.drarivia.android.careview.R.id.sub_header_text;
  public static int submit_button = com.drarivia.android.careview.R.id.submit_button;
  public static int terms_link = com.drarivia.android.careview.R.id.terms_link;
  public static int tertiary_checkbox = com.drarivia.android.careview.R.id.tertiary_checkbox;
  public static int text_view_pn_terms = com.drarivia.android.careview.R.id.text_view_pn_terms;
  public static int third_option = com.drarivia.android.careview.R.id.third_option;
  public static int tvAddress = com.drarivia.android.careview.R.id.tvAddress;
  public static int tvAges = com.drarivia.android.careview.R.id.tvAges;
  public static int tvBrandName = com.drarivia.android.careview.R.id.tvBrandName;
  public static int tvHeader = com.drarivia.android.careview.R.id.tvHeader;
  public static int tvMiles = com.drarivia.android.careview.R.id.tvMiles;
  public static int tvTime = com.drarivia.android.careview.R.id.tvTime;
  public static int tv_pn_privacy_policy_link = com.drarivia.android.careview.R.id.tv_pn_privacy_policy_link;
  public static int tv_pn_terms_of_use = com.drarivia.android.careview.R.id.tv_pn_terms_of_use;
}
