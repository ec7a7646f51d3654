/*
 * Named int constants grouped under one abstract class and read by field name. Each is public
 * static but not final, so readers fetch it at run time instead of inlining it, it cannot serve as
 * a switch case label, and any assignment changes what every later reader sees. Values rise
 * strictly through the declaration order, which is alphabetical by name.
 */
package app.ui.resources;

public abstract class StringRes2 {
    /**
     * The next field, action_done, is 2131886122, four above this one, so values are not packed
     * and no field can be found by adding one to its neighbour.
     */
    public static int action_add_time_slot = 2131886118;
    public static int action_done = 2131886122;
    public static int action_save = 2131886129;
    public static int add_button_ni_title = 2131886159;
    public static int add_photo_header = 2131886172;
    public static int add_time_slot = 2131886186;
    /**
     * The two apply_time_ fields are adjacent, 2131886244 and 2131886245, with the s_to_other_days
     * name first, matching name order.
     */
    public static int apply_time_s_to_other_days = 2131886244;
    public static int apply_time_to_all_days = 2131886245;
    public static int buttons_ni_title = 2131886345;
    public static int calendar_ni_title = 2131886358;
    public static int cancel = 2131886370;
    /**
     * The care_ fields span 2131886376 to 2131886445 with gaps, for example care_blue_mid at
     * 2131886377 then care_green at 2131886385, so no colour can be reached by offsetting from
     * another.
     */
    public static int care_blue = 2131886376;
    public static int care_blue_mid = 2131886377;
    public static int care_green = 2131886385;
    public static int care_green_light = 2131886386;
    public static int care_grey = 2131886387;
    public static int care_grey_light = 2131886388;
    public static int care_grey_light_2 = 2131886389;
    public static int care_grey_mid = 2131886390;
    public static int care_magenta = 2131886393;
    public static int care_navy = 2131886398;
    public static int care_orange = 2131886400;
    public static int care_pink = 2131886401;
    public static int care_red = 2131886404;
    public static int care_turquoise = 2131886442;
    public static int care_white = 2131886443;
    public static int care_yellow = 2131886444;
    public static int care_yellow_light = 2131886445;
    public static int check_box_ni_title = 2131886461;
    public static int colors_ni_title = 2131886504;
    public static int date_looks_incorrect = 2131886584;
    /**
     * The seven day_ fields run 2131886588 to 2131886594 in name order Fri, Mon, Sat, Sun, Thu,
     * Tue, Wed, so day_Fri plus a calendar day index does not give the matching day.
     */
    public static int day_Fri = 2131886588;
    public static int day_Mon = 2131886589;
    public static int day_Sat = 2131886590;
    public static int day_Sun = 2131886591;
    public static int day_Thu = 2131886592;
    public static int day_Tue = 2131886593;
    public static int day_Wed = 2131886594;
    public static int delete_changes = 2131886612;
    public static int descriptive_buttons_ni_title = 2131886618;
    public static int descriptive_buttons_selectable = 2131886619;
    public static int dot_slider_ni_title = 2131886643;
    public static int edit_time_slot = 2131886667;
    public static int empty = 2131886673;
    public static int enter_full_name = 2131886719;
    public static int enter_valid_date = 2131886720;
    public static int enter_value = 2131886721;
    public static int from_hour = 2131886821;
    public static int hoopla_attribute_test_harness = 2131886909;
    public static int hoopla_chip_cancel_content_description = 2131886936;
    public static int hoopla_largebutton_title_decline = 2131886965;
    public static int hoopla_largebutton_title_enable = 2131886966;
    public static int hoopla_largebutton_title_placeholder = 2131886967;
    public static int hoopla_popover_ni_title = 2131886972;
    public static int hoopla_snackbar_placeholder_title = 2131886980;
    public static int hoopla_snackbar_text_with_action = 2131886981;
    public static int hoopla_test_harness = 2131886987;
    /**
     * The seven hoopla_text_input_ error fields are consecutive, 2131886988 to 2131886994, ordered
     * by name rather than by the kind of input.
     */
    public static int hoopla_text_input_credit_card_error = 2131886988;
    public static int hoopla_text_input_date_error = 2131886989;
    public static int hoopla_text_input_expiration_date_error = 2131886990;
    public static int hoopla_text_input_password_error = 2131886991;
    public static int hoopla_text_input_phone_number_error = 2131886992;
    public static int hoopla_text_input_ssn_error = 2131886993;
    public static int hoopla_text_input_value_error = 2131886994;
    /**
     * End date comes before start date here, 2131886996 versus 2131886997, in step with name
     * order, so comparing these values says nothing about which input comes first.
     */
    public static int hoopla_two_input_end_date = 2131886996;
    public static int hoopla_two_input_start_date = 2131886997;
    public static int include_full_date = 2131887032;
    public static int incremental_stepper_ni_title = 2131887035;
    public static int invalid_cvv = 2131887047;
    public static int invalid_times_message = 2131887064;
    public static int item_delete_content_description = 2131887073;
    public static int item_show_calendar_content_description = 2131887074;
    public static int large_buttons_ni_title = 2131887101;
    public static int large_image_buttons_ni_title = 2131887102;
    public static int link_buttons_ni_title = 2131887141;
    public static int max_per_hour = 2131887183;
    public static int multi_selector_ni_title = 2131887264;
    /**
     * The navigation_item_ values run 2131887287 to 2131887296 but skip 2131887294 between my_jobs
     * and pay, so a loop over that numeric range would hit a value no field here holds.
     */
    public static int navigation_item_account = 2131887287;
    public static int navigation_item_availability = 2131887288;
    public static int navigation_item_discussions = 2131887289;
    public static int navigation_item_home = 2131887290;
    public static int navigation_item_jobs = 2131887291;
    public static int navigation_item_messages = 2131887292;
    public static int navigation_item_my_jobs = 2131887293;
    public static int navigation_item_pay = 2131887295;
    public static int navigation_item_search = 2131887296;
    public static int neutral_colors_ni_title = 2131887308;
    public static int optional = 2131887387;
    public static int per_hour = 2131887431;
    public static int pill_slider_ni_title = 2131887458;
    public static int primary_colors_ni_title = 2131887504;
    public static int radio_button_ni_title = 2131887560;
    public static int range_selector_ni_title = 2131887565;
    public static int ruler_slider_ni_title = 2131887654;
    public static int save_changes = 2131887668;
    public static int secondary_colors_ni_title = 2131887702;
    public static int skip = 2131887812;
    public static int step_progress_bar_ni_title = 2131887838;
    public static int text_input_invalid_zip = 2131887905;
    public static int text_input_ni_title = 2131887906;
    public static int time_slot_label = 2131887928;
    public static int to_hour = 2131887962;
    public static int to_next_day = 2131887963;
    public static int typography_ni_title = 2131887991;
    public static int ui_elements_ni_dashed_divider = 2131887992;
    public static int ui_elements_ni_title = 2131887993;
    /**
     * The four under_over_screen fields are consecutive, 2131888002 to 2131888005: base, image,
     * image_toolbar, then toolbar.
     */
    public static int under_over_screen = 2131888002;
    public static int under_over_screen_image = 2131888003;
    public static int under_over_screen_image_toolbar = 2131888004;
    public static int under_over_screen_toolbar = 2131888005;
    public static int weekly_schedule_view = 2131888096;
    /**
     * Being last in name order, this field holds the largest value in the class.
     */
    public static int you_can_select_more_time_slots = 2131888152;
}
