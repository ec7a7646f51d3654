package app.main;

/**
 * The view ids that the screens naming app.main read, one static field per name; each reads the app's
 * R.id.
 */
public abstract class ViewIds {
    public static int forgot_password_edit = com.drarivia.android.careview.R.id.forgot_password_edit;
    public static int forgot_password_submit = com.drarivia.android.careview.R.id.forgot_password_submit;
    public static int seeker_enrollment_layout = com.drarivia.android.careview.R.id.seeker_enrollment_layout;
    public static int provider_enrollment_layout = com.drarivia.android.careview.R.id.provider_enrollment_layout;
    public static int continue_button = com.drarivia.android.careview.R.id.continue_button;
    public static int checkbox_fcr = com.drarivia.android.careview.R.id.checkbox_fcr;
    public static int title = com.drarivia.android.careview.R.id.title;
    public static int user_msg = com.drarivia.android.careview.R.id.user_msg;
    public static int let_us_go = com.drarivia.android.careview.R.id.let_us_go;
    public static int welcome_flow_position_indicator = com.drarivia.android.careview.R.id.welcome_flow_position_indicator;
    public static int textInputPhoneNumber = com.drarivia.android.careview.R.id.textInputPhoneNumber;
    public static int textInputPassword = com.drarivia.android.careview.R.id.textInputPassword;
    public static int map = com.drarivia.android.careview.R.id.map;
    public static int sign_up = com.drarivia.android.careview.R.id.sign_up;
    public static int link = com.drarivia.android.careview.R.id.link;
    public static int back = com.drarivia.android.careview.R.id.back;
    public static int over_view = com.drarivia.android.careview.R.id.over_view;
    public static int toolbar = com.drarivia.android.careview.R.id.toolbar;
    public static int icon = com.drarivia.android.careview.R.id.icon;
    public static int toolbar_title = com.drarivia.android.careview.R.id.toolbar_title;
    public static int frame_layout = com.drarivia.android.careview.R.id.frame_layout;
    public static int question = com.drarivia.android.careview.R.id.question;
    public static int answers = com.drarivia.android.careview.R.id.answers;
    public static int next = com.drarivia.android.careview.R.id.next;
    public static int nestedScrollView = com.drarivia.android.careview.R.id.nestedScrollView;
    public static int kba_questions = com.drarivia.android.careview.R.id.kba_questions;
    public static int sub_title = com.drarivia.android.careview.R.id.sub_title;
    public static int child_care = com.drarivia.android.careview.R.id.child_care;
    public static int senior_care = com.drarivia.android.careview.R.id.senior_care;
    public static int house_keeping = com.drarivia.android.careview.R.id.house_keeping;
    public static int pet_care = com.drarivia.android.careview.R.id.pet_care;
    public static int special_needs = com.drarivia.android.careview.R.id.special_needs;
    public static int tutoring = com.drarivia.android.careview.R.id.tutoring;
    public static int back_arrow = com.drarivia.android.careview.R.id.back_arrow;
    public static int underOverParentView = com.drarivia.android.careview.R.id.underOverParentView;
    public static int right_now = com.drarivia.android.careview.R.id.right_now;
    public static int within_a_week = com.drarivia.android.careview.R.id.within_a_week;
    public static int within_a_month = com.drarivia.android.careview.R.id.within_a_month;
    public static int just_browsing = com.drarivia.android.careview.R.id.just_browsing;
    public static int nannies_recurring = com.drarivia.android.careview.R.id.nannies_recurring;
    public static int one_time = com.drarivia.android.careview.R.id.one_time;
    public static int not_sure = com.drarivia.android.careview.R.id.not_sure;
    public static int under_image = com.drarivia.android.careview.R.id.under_image;
    public static int over_view_title = com.drarivia.android.careview.R.id.over_view_title;
    public static int over_view_subtitle = com.drarivia.android.careview.R.id.over_view_subtitle;
    public static int next_page = com.drarivia.android.careview.R.id.next_page;
    public static int text_use_current = com.drarivia.android.careview.R.id.text_use_current;
    public static int select_location = com.drarivia.android.careview.R.id.select_location;
    public static int textInputEditText = com.drarivia.android.careview.R.id.textInputEditText;
    public static int address = com.drarivia.android.careview.R.id.address;
    public static int under_view = com.drarivia.android.careview.R.id.under_view;
    public static int seeker_flow_position_indicator = com.drarivia.android.careview.R.id.seeker_flow_position_indicator;
    public static int seeker_basic_container = com.drarivia.android.careview.R.id.seeker_basic_container;
    public static int seeker_basic_info_scroll_view = com.drarivia.android.careview.R.id.seeker_basic_info_scroll_view;
    public static int email = com.drarivia.android.careview.R.id.email;
    public static int password = com.drarivia.android.careview.R.id.password;
    public static int seeker_first_name = com.drarivia.android.careview.R.id.seeker_first_name;
    public static int seeker_last_name = com.drarivia.android.careview.R.id.seeker_last_name;
    public static int seeker_birthday = com.drarivia.android.careview.R.id.seeker_birthday;
    public static int seeker_join_now_button = com.drarivia.android.careview.R.id.seeker_join_now_button;
    public static int seeker_optional_msg = com.drarivia.android.careview.R.id.seeker_optional_msg;
    public static int seeker_privacy_label = com.drarivia.android.careview.R.id.seeker_privacy_label;
    public static int city_state_zip = com.drarivia.android.careview.R.id.city_state_zip;
}
