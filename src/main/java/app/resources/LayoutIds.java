/*
 * Maps names to integer identifiers through public static int fields that are read directly off
 * the class, with no instance needed. The values are distinct and rise in the same order as the
 * field names sort alphabetically, with gaps between some neighbours. Because the fields are not
 * final, any code can reassign them at runtime. For the same reason they are not compile-time
 * constants, so they cannot serve as switch case labels.
 */
package app.resources;

public abstract class LayoutIds
{
/**
 * The four ab_test entries take consecutive values 2131558400 through 2131558403, and the next
 * entry jumps to 2131558543.
 */
public static int ab_test_cell_fragment = 2131558400;
public static int ab_test_debug_manager = 2131558401;
public static int ab_test_navigation_left_view = 2131558402;
public static int ab_test_recycler_item = 2131558403;
public static int add_cc_fragment = 2131558543;
public static int add_child_fragment = 2131558544;
public static int add_mini_job_card = 2131558545;
public static int attribute_boolean_new = 2131558557;
public static int backupcare_dialog_view = 2131558605;
public static int base_activity_layout = 2131558611;
public static int blank_layout = 2131558612;
public static int booking_progress_dialog_fragment = 2131558614;
public static int bottom_navigation_activity = 2131558621;
/**
 * The name ca sorts before care, so its value 2131558626 falls between bottom_navigation_activity
 * at 2131558621 and care_actionbar_custom_view_layout at 2131558637.
 */
public static int ca = 2131558626;
public static int care_actionbar_custom_view_layout = 2131558637;
public static int care_actionbar_spinner = 2131558638;
public static int care_actionbar_spinner_dropdown = 2131558639;
public static int care_chat_card = 2131558646;
public static int care_circular_progress_view = 2131558647;
public static int care_date_picker = 2131558648;
public static int care_dialog_carepro_details = 2131558649;
public static int care_lite_dialog = 2131558655;
public static int care_time_picker = 2131558668;
public static int cbuc_booking_list_item = 2131558670;
public static int collect_age_range_child_count = 2131558675;
public static int covid_status_dialog = 2131558676;
/**
 * The eight dialogs_ entries run consecutively from 2131558701 to 2131558708, matching their
 * alphabetical order.
 */
public static int dialogs_confirmation = 2131558701;
public static int dialogs_notification = 2131558702;
public static int dialogs_prompt_date_picker = 2131558703;
public static int dialogs_prompt_free_form_string = 2131558704;
public static int dialogs_prompt_multi_select_string_list = 2131558705;
public static int dialogs_prompt_string_list = 2131558706;
public static int dialogs_prompt_string_list_item = 2131558707;
public static int dialogs_prompt_time_picker = 2131558708;
public static int generic_toast_layout = 2131558735;
public static int help_fragment = 2131558739;
public static int hybrid2_boosted_job_applied_fragment = 2131558795;
public static int hybrid2_job_applied_fragment = 2131558796;
public static int hybrid2_job_guranteed_fragment = 2131558797;
public static int inline_activity_indicator = 2131558803;
public static int invite_provider_dialog_fragment = 2131558804;
public static int job_mini_card_list_fragment = 2131558809;
/**
 * The adjacent names list and list_item_log_event also hold adjacent values, 2131558818 and
 * 2131558819.
 */
public static int list = 2131558818;
public static int list_item_log_event = 2131558819;
public static int map_pin_layout = 2131558823;
public static int profile_header_fragment = 2131558928;
public static int progress_item = 2131558929;
public static int promotion_fragment_home = 2131558931;
public static int promotion_fragment_signin = 2131558932;
public static int promotions_fragment = 2131558933;
public static int seeker_map_pin_layout = 2131558946;
public static int seeker_upgrade_dialog = 2131558948;
public static int single_text_input_dialog = 2131558957;
public static int singleselectdialog_seekbar = 2131558958;
public static int standard_toast_take_over = 2131558960;
public static int string_list_dialog_item = 2131558961;
public static int toast_layout = 2131558991;
/**
 * The ten views_ entries occupy the consecutive values 2131559011 through 2131559020.
 */
public static int views_attribute_boolean = 2131559011;
public static int views_attribute_string = 2131559012;
public static int views_attributes_text_block = 2131559013;
public static int views_booking_mini_card_horizontal = 2131559014;
public static int views_booking_mini_card_vertical = 2131559015;
public static int views_dog_profile = 2131559016;
public static int views_job_mini_card = 2131559017;
public static int views_list_header = 2131559018;
public static int views_list_portrait = 2131559019;
public static int views_microattribute_layout = 2131559020;
/**
 * Holds the highest value in the class, 2131559022, as the alphabetically last name.
 */
public static int webview_activity = 2131559022;
}
